/*
 * Tests AppInitializer's dependency-ordered start-up and the Room storage behind DownloadHelper
 * under Robolectric. The start-up tests share the static created list: First and Second append to
 * it from create, so its contents show which initializers ran, in what order and how often. The
 * storage tests reach DownloadHelper through MyApp's container and wait until postsLiveData has a
 * value before touching the database. Every direct database call goes through
 * TestSupport.onWorker.
 */
package com.renritor.instasave.igsave.ins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.startup.Initializer;
import androidx.startup.StartupException;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.ads.DownloadHelper;
import app.instagram.postsync.DeletePostTask;
import app.instagram.postsync.PostBean;
import app.instagram.postsync.PostRepository;
import app.setup.FileDownloaderInitializer;
import app.startup.AppInitializer;

/** Start-up components and post storage, as MyApp joins them. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /**
     * Static, so it outlives a single test; create appends one name per call, which lets a
     * repeated call show up as a duplicate entry.
     */
    static final List<String> created = new ArrayList<>();

    /**
     * Has no dependencies, so initializing it runs only its own create.
     */
    public static class First implements Initializer<String> {
        public String create(Context context) {
            created.add("first");
            return "first";
        }

        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.emptyList();
        }
    }

    /**
     * Names First as its dependency, so initializing Second must create First before Second's own
     * create runs.
     */
    public static class Second implements Initializer<String> {
        public String create(Context context) {
            created.add("second");
            return "second";
        }

        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.singletonList(First.class);
        }
    }

    /**
     * CycleA and CycleB name each other, so resolving either leads back to itself and can never
     * finish.
     */
    public static class CycleA implements Initializer<String> {
        public String create(Context context) {
            return "a";
        }

        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.singletonList(CycleB.class);
        }
    }

    public static class CycleB implements Initializer<String> {
        public String create(Context context) {
            return "b";
        }

        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.singletonList(CycleA.class);
        }
    }

    @Test
    public void startupRunsEachInitializerOnceDependenciesFirst() {
        AppInitializer startup = AppInitializer.instance;
        // The shared instance already lists the app's own FileDownloaderInitializer, which ties
        // these checks to the same AppInitializer that MyApp's start-up used.
        assertTrue(startup.components.containsKey(FileDownloaderInitializer.class));
        // Cleared here because the list is static and earlier tests in the JVM may have filled it.
        created.clear();
        assertEquals("second", startup.initialize(Second.class, new HashSet<>()));
        // First was already created as Second's dependency, so this returns its stored result
        // "first" and does not append a second entry.
        assertEquals("first", startup.initialize(First.class, new HashSet<>()));
        // A repeat for an already initialized class adds nothing; after three calls, created holds
        // exactly first then second.
        startup.initialize(Second.class, new HashSet<>());
        assertEquals(List.of("first", "second"), created);
    }

    @Test(expected = StartupException.class)
    public void startupCycleRaisesStartupException() {
        // The empty set tracks classes in progress: CycleA, then CycleB, then CycleA again is
        // found in it, and a StartupException is raised.
        AppInitializer.instance.initialize(CycleA.class, new HashSet<>());
    }

    @Test
    public void savedPostIsQueuedStoredReadBackAndDeleted() {
        MyApp app = ApplicationProvider.getApplicationContext();
        DownloadHelper helper = app.getAppContainer().downloadHelper;
        TestSupport.waitFor(() -> helper.postsLiveData.getValue() != null, 20000);
        PostBean post = new PostBean();
        post.setUrl("https://www.instagram.com/p/Abc/");
        post.setName("sunny");
        // Media URLs are kept as one comma-terminated string; when read back, the trailing empty
        // entry is dropped, giving a one-item list.
        post.setMediaUrls("https://cdn/a.jpg,");
        helper.save(post);
        // save stores the post in the background, and id stays 0 until the insert has finished.
        TestSupport.waitFor(() -> post.id != 0, 20000);
        // The live list holds this same object at its head, not a copy read back from the
        // database.
        assertSame(post, helper.postsLiveData.getValue().getFirst());

        // A fresh DownloadHelper loads again from the database, as after a restart, so read is a
        // separate object built from the stored row.
        DownloadHelper restarted = new DownloadHelper();
        TestSupport.waitFor(() -> restarted.postsLiveData.getValue() != null, 20000);
        PostBean read = restarted.postsLiveData.getValue().getFirst();
        assertEquals("sunny", read.name);
        assertEquals(List.of("https://cdn/a.jpg"), read.getMediaUrls());

        // DeletePostTask is run synchronously on a worker thread, so the deletion has finished
        // before the next read.
        TestSupport.onWorker(() -> {
            new DeletePostTask(restarted.postRepository, read).run();
            return null;
        });
        assertTrue(TestSupport.onWorker(() -> restarted.postRepository.database.postDao().getAll()).isEmpty());
    }

    @Test
    public void versionOneDatabaseKeepsItsRowsThroughMigration() {
        MyApp app = ApplicationProvider.getApplicationContext();
        DownloadHelper helper = app.getAppContainer().downloadHelper;
        TestSupport.waitFor(() -> helper.postsLiveData.getValue() != null, 20000);
        // The app's open connection is closed before its file is deleted and rebuilt by hand.
        helper.postRepository.database.close();
        app.deleteDatabase("datadb");
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("datadb"), null);
        // A version-1 table with no column for mediaUrlsDownloaded; the migration has to add it,
        // and the last assertions expect it as an empty string.
        v1.execSQL("CREATE TABLE post (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, url TEXT, name TEXT, text TEXT,"
                + " profile_pic TEXT, time INTEGER NOT NULL, mediaurls TEXT, videotime INTEGER NOT NULL, videothumb TEXT,"
                + " localuris TEXT)");
        ContentValues row = new ContentValues();
        row.put("url", "https://www.instagram.com/p/Old/");
        row.put("name", "old");
        row.put("time", 5);
        row.put("videotime", 1);
        v1.insert("post", null, row);
        // The version is set to 1 so that Room sees an old database and migrates it instead of
        // creating a new one.
        v1.setVersion(1);
        v1.close();

        // A new PostRepository opens datadb again, so the migration runs on this first query.
        List<PostBean> rows = TestSupport.onWorker(() -> new PostRepository().database.postDao().getAll());
        assertEquals(1, rows.size());
        assertEquals("old", rows.get(0).name);
        assertEquals("", rows.get(0).mediaUrlsDownloaded);
        assertEquals(5, rows.get(0).time);
    }
}
