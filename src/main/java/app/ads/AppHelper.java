package app.ads;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.renritor.instasave.igsave.ins.MyApp;

import app.instagram.postsync.PostBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * App-wide helper: toasts, logging, links, the download folders and the ad flags. Every member is
 * static; INSTANCE and AppHelper are the singleton forms the callers use.
 */
public final class AppHelper {
    public static final AppHelper INSTANCE = new AppHelper();
    /**
     * Both names hold the same single object. All state is in the static fields.
     */
    public static final AppHelper AppHelper = INSTANCE;

    private static final String TAG = "AppHelper";

    // Ads off is one state: setAdsEnabled(false) sets these three together.
    public static boolean isAdBlocked;
    public static boolean hideAds;
    public static boolean adClosed;

    public static boolean adLoading;
    public static boolean isAdShowing;
    public static boolean isVip;
    public static InterstitialAd interstitialAd;
    public static boolean hasDownloaded;
    public static boolean isHelpActive;

    // a link to open once in the viewer
    public static String sharedUrl = "";

    // the clipboard text readContent last handed out
    private static String lastContent = "";

    private AppHelper() {
    }

    /** The Instagram address, without a trailing slash. */
    public static String getInstagramUrl() {
        // The instagram.url system property overrides the address. Without it, the public address
        // is used.
        return System.getProperty("instagram.url", "https://www.instagram.com");
    }

    /**
     * Base address of the maker's ads web service (AdsWebservice); a setting, like the Instagram one.
     * The tree does not name the real address, so the default is a placeholder.
     */
    public static String getAdsUrl() {
        return System.getProperty("ads.url", "https://ads.example/");
    }

    /** Shown on the main thread, so it may be called from any thread. */
    public static void showToast(int messageRes) {
        // Posting rather than showing directly is what lets worker threads call this. The toast
        // appears after the main thread's current work.
        new Handler(Looper.getMainLooper()).post(new ToastResRunnable(messageRes));
    }

    public static void showToast(String message) {
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(message));
    }

    public static void log(String message) {
        // String.valueOf logs a null message as "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void logMessage(String message) {
        log(message);
    }

    /** The clipboard's text, or "" when it holds none. */
    public static String readClipboard() {
        // From Android 10 the clipboard is readable only while the app has focus. Otherwise
        // getPrimaryClip returns null, and this returns "".
        ClipboardManager clipboard = (ClipboardManager) MyApp.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // Only the first item is read. An item with no text, such as a Uri, gives null and so "".
        CharSequence text = clip.getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }

    /**
     * Clipboard text not handed out before, or "": Home checks the clipboard each time it comes
     * back, and a link it has read stays loaded until the clipboard changes.
     */
    public static String readContent() {
        String text = readClipboard();
        // Example: the clipboard holds "a", so the first call returns "a" and later calls return
        // "" until it changes. An emptied clipboard also counts as a change but returns "" anyway.
        if (text.equals(lastContent)) {
            return "";
        }
        lastContent = text;
        return text;
    }

    /** True for a link to an Instagram post, reel or video (/p/, /reel/, /tv/). */
    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The host text may appear anywhere in the string, so a link inside shared text also
        // passes. A custom instagram.url passes through the second test.
        if (!url.contains("instagram.com/") && !url.startsWith(getInstagramUrl() + "/")) {
            return false;
        }
        // Only these path markers decide. A profile link such as instagram.com/name gives false.
        return url.contains("/p/") || url.contains("/reel/") || url.contains("/tv/");
    }

    public static boolean isValidContent(String content) {
        return isValidUrl(content);
    }

    /** The folder files are downloaded into; created when missing. */
    public static String getSaveDir() {
        // The folder is in the app's private files dir, so no storage permission is needed.
        File dir = new File(MyApp.getAppContext().getFilesDir(), "downloads");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getDownloadDir() {
        return getSaveDir();
    }

    /** The last path segment of the url, without its query. */
    public static String getFileName(String url) {
        return Uri.parse(url).getLastPathSegment();
    }

    /**
     * Copies a downloaded file into the app's "media" folder and returns the copy's file Uri. The
     * caller deletes the downloaded file afterwards.
     */
    public static Uri toUri(String path) throws IOException {
        File source = new File(path);
        File dir = new File(MyApp.getAppContext().getFilesDir(), "media");
        dir.mkdirs();
        // a name of its own, as posts may share a media file name
        File target = File.createTempFile("media", "_" + source.getName(), dir);
        // If reading or writing fails, both streams are still closed and the IOException goes to
        // the caller.
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return Uri.fromFile(target);
    }

    /** Deletes the post's saved files (its file:// local Uris). */
    public static void onPostDeleted(PostBean post) {
        for (String localUri : post.getLocalUris()) {
            Uri uri = Uri.parse(localUri);
            if ("file".equals(uri.getScheme())) {
                // The result of delete is not checked, so a file that is already gone is passed
                // over.
                new File(uri.getPath()).delete();
            }
        }
    }

    /** Connection failures: unknown host, refused or reset connection, timeout. */
    public static boolean isNetworkError(Throwable throwable) {
        // ConnectException and NoRouteToHostException are SocketExceptions.
        return throwable instanceof UnknownHostException
                || throwable instanceof SocketException
                || throwable instanceof SocketTimeoutException;
    }

    public static void recordUrl(String url) {
        log("failed url " + url);
    }

    public static void setSharedUrl(String url) {
        sharedUrl = url;
    }

    public static void setAdsEnabled(boolean enabled) {
        isAdBlocked = !enabled;
        hideAds = !enabled;
        adClosed = !enabled;
    }

    /** The empty Downloads list's action: opens Instagram. */
    public static void performAction(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getInstagramUrl()));
        // The context may be the application context, which can start an activity only with
        // NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This throws ActivityNotFoundException when no app on the device can open the address.
        context.startActivity(intent);
    }

    /**
     * Keeps the post to open once the shown interstitial closes: AdFullScreenCallback then posts
     * OpenViewerRunnable, which opens the viewer on sharedUrl.
     */
    public static void openPost(String url) {
        setSharedUrl(url);
    }

    /** The last saved post is the one the viewer opens next. */
    public static void openUrl(String url) {
        openPost(url);
    }

    /** Shows the loaded interstitial, if there is one. */
    public static void showInterstitial(Activity activity) {
        // With no ad loaded, nothing happens and the caller is not told.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }
}
