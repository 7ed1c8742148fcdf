package com.renritor.instasave.igsave.ins;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.ads.AppHelper;
import app.ads.PrefsHolder;
import app.instagram.postsync.CookieHelper;
import stubs.server.StandInServer;

/** Shared test set-up: the stand-in server, FileDownloader's service, and waiting on the main looper. */
public final class TestSupport {
    /**
     * Guarded by the synchronized startServer.
     */
    private static String baseUrl;

    private TestSupport() {
    }

    /** Starts the stand-in server once and points the app's address settings at it. */
    public static synchronized String startServer() {
        // The server starts once per JVM, and later calls reuse its URL.
        if (baseUrl == null) {
            try {
                baseUrl = new StandInServer().start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Runs on every call, since each test gets a new Application.
        resetProcessState();
        // Set on every call. Tests build post paths as base + "/p/...".
        System.setProperty("instagram.url", baseUrl);
        System.setProperty("ads.url", baseUrl + "/");
        return baseUrl;
    }

    /**
     * Each test has a new Application in the same JVM: statics that a real process starts fresh (the app's
     * flags and preferences cache, AndroidViewModelFactory's instance made with an earlier Application)
     * are put back here.
     */
    private static void resetProcessState() {
        PrefsHolder.prefs = null;
        CookieHelper.cookie = "";
        AppHelper.isVip = false;
        AppHelper.setAdsEnabled(true);
        AppHelper.interstitialAd = null;
        AppHelper.hasDownloaded = false;
        AppHelper.setSharedUrl("");
        try {
            // Looked up by field name. If the field is not found, set-up fails with an
            // AssertionError.
            Field field = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            field.setAccessible(true);
            // Cleared, so the next factory is built with the current Application.
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Robolectric records FileDownloader's startService but never creates the service: do it here. */
    public static void connectDownloader() {
        // Already connected: the service exists, so a second one is not created.
        if (FileDownloader.getImpl().isServiceConnected()) {
            return;
        }
        FileDownloader.getImpl().bindService();
        Application app = ApplicationProvider.getApplicationContext();
        // The start intent queued by bindService above.
        Intent intent = shadowOf(app).getNextStartedService();
        // Creates the service and delivers the intent with flags 0 and startId 1.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, intent).create().startCommand(0, 1);
    }

    /** The activity's first fragment of the type, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Runs a call on a worker thread and returns its result (Room refuses the main thread). */
    public static <T> T onWorker(Callable<T> call) {
        try {
            // get() blocks until the call ends. Any failure, including one thrown inside the call,
            // becomes an AssertionError.
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper in short steps until the condition holds; fails after ms. */
    public static void waitFor(BooleanSupplier condition, long ms) {
        // The deadline is wall-clock time, not the looper's clock.
        long deadline = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            // Checked only after the condition fails, so a condition that holds never times out.
            if (System.currentTimeMillis() > deadline) {
                fail("timed out after " + ms + " ms");
            }
            // Advances the looper clock by 50 ms, so delayed posts also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // Gives background threads real time to progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, and polling goes on.
                Thread.currentThread().interrupt();
            }
        }
        // Runs whatever was posted when the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
