/*
 * Supplies the open helper, invalidation tracker and DAO that RoomDatabase asks for.
 * createOpenHelper wraps a version 2 delegate in RoomOpenHelper. The delegate creates the post
 * table on a fresh file, and on open it stores the database and starts change tracking. postDao
 * hands out one PostDaoImpl per database instance.
 */
package com.renritor.instasave.igsave.ins.ui.main.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.instagram.postsync.PostDao;
import app.instagram.postsync.PostDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * Written by hand in place of Room's generated class (no annotation processor). Room.databaseBuilder
 * finds it by name. The "post" table is the version 2 schema: the columns of PostDaoImpl's INSERT,
 * with mediaurls_downloaded as Migration1To2 adds it.
 */
public final class PostDataBase_Impl extends PostDataBase {
    /**
     * Written into room_master_table on creation, and passed to RoomOpenHelper as both the
     * identity hash and the legacy hash, so an existing file is compared against this one string.
     */
    private static final String IDENTITY_HASH = "post-datadb-v2";

    private volatile PostDao postDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `post` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `name` TEXT, `text` TEXT, `profile_pic` TEXT, `time` INTEGER NOT NULL, `mediaurls` TEXT, `mediaurls_downloaded` TEXT NOT NULL DEFAULT '', `videotime` INTEGER NOT NULL, `videothumb` TEXT, `localuris` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{IDENTITY_HASH});
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `post`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stored before the tracker starts, because the tracker works on this open
                // database. Without it, queries observing post would not learn of writes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Always reports valid, so a post table with other columns is not rejected here.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only post is tracked, with no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "post");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread. The delete runs in a transaction that endTransaction rolls
        // back unless it was marked successful.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `post`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public PostDao postDao() {
        // Double-checked locking: the volatile read skips the lock once the DAO is set. The second
        // check under the lock stops two threads from each making a PostDaoImpl.
        if (postDao != null) {
            return postDao;
        }
        synchronized (this) {
            if (postDao == null) {
                postDao = new PostDaoImpl(this);
            }
            return postDao;
        }
    }
}
