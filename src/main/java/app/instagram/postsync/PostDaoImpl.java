package app.instagram.postsync;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room DAO for the post table built on a RoomDatabase. Inserts and deletes go through reusable
 * prepared statements held by two adapters, and each runs in its own transaction. getAll runs a
 * plain query and maps each cursor row to a new PostBean by column name. Every method first
 * asserts it is not inside a suspending transaction.
 */
public final class PostDaoImpl implements PostDao {

    /**
     * Database whose connection, transactions and statement pool all three operations use.
     */
    public final RoomDatabase database;

    /**
     * Holds the reusable INSERT statement, so repeated inserts share one compiled query.
     */
    public final EntityInsertionAdapter<PostBean> insertionAdapter;

    /**
     * Holds the reusable DELETE statement; delete binds it directly with the bean's id.
     */
    public final EntityDeletionOrUpdateAdapter<PostBean> deletionAdapter;

    public PostDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PostBean>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh row id; any
                // other id is kept, and OR REPLACE then overwrites an existing row with that id
                // instead of failing. Example: a new bean with id 0 gets a new row such as 8,
                // while a bean with id 5 replaces row 5.
                return "INSERT OR REPLACE INTO `post` (`id`,`url`,`name`,`text`,`profile_pic`,`time`,`mediaurls`,`mediaurls_downloaded`,`videotime`,`videothumb`,`localuris`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, PostBean value) {
                // Parameter positions follow the column list above, 1 for id through 11 for
                // localuris; reordering one side without the other stores values in the wrong
                // columns.
                stmt.bindLong(1, value.id);

                // String fields can be null, for instance after getAll read a NULL column, so each
                // is bound as SQL NULL because bindString rejects null.
                if (value.url == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.url);
                }

                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }

                if (value.text == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.text);
                }

                if (value.profilePic == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.profilePic);
                }
                // The long fields cannot be null and are bound without a check.
                stmt.bindLong(6, value.time);

                if (value.mediaUrls == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.mediaUrls);
                }

                if (value.mediaUrlsDownloaded == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.mediaUrlsDownloaded);
                }
                stmt.bindLong(9, value.videoTime);

                if (value.videoThumb == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.videoThumb);
                }

                if (value.localUris == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.localUris);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PostBean>(database) {
            @Override
            public String createQuery() {
                // Rows are matched by id alone, so the bean's other fields play no part; a bean
                // still at id 0 matches no row this DAO's insert created.
                return "DELETE FROM `post` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, PostBean value) {
                stmt.bindLong(1, value.id);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public void delete(PostBean postVideo) {
        // Throws if the calling thread is inside a suspending transaction, which these blocking
        // calls must not join.
        this.database.assertNotSuspendingTransaction();
        // The transaction commits at endTransaction only if setTransactionSuccessful ran; an
        // exception skips that call and the delete is rolled back.
        this.database.beginTransaction();
        try {
            SharedSQLiteStatement _adapter = this.deletionAdapter;
            SupportSQLiteStatement _stmt = _adapter.acquire();
            try {
                // Binds the same value the adapter's bind would set.
                _stmt.bindLong(1, postVideo.id);

                // The count of removed rows is discarded, so deleting an id with no row passes
                // silently.
                _stmt.executeUpdateDelete();
            } catch (Throwable e) {
                // The statement is released on both the failure and success paths, so the shared
                // statement is not held once this method leaves.
                _adapter.release(_stmt);
                throw e;
            }
            // hand the shared statement back to the adapter
            _adapter.release(_stmt);

            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insert(PostBean postVideo) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long returnVal;
            EntityInsertionAdapter<PostBean> _adapter = this.insertionAdapter;
            // The returned value is the new row id, which InsertPostTask writes back into the
            // bean.
            // hand the shared statement back to the adapter
            returnVal = _adapter.insertAndReturnId(postVideo);

            this.database.setTransactionSuccessful();
            // The return inside try still runs finally, so the commit happens after the id is
            // known but before the caller receives it.
            return returnVal;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<PostBean> getAll() {
        // No ORDER BY, so rows come back in SQLite's scan order; LoadPostsTask then reverses that
        // order in its queue.
        final String _sql = "SELECT * FROM post";
        // The query takes no arguments; the pooled query object goes back to Room's pool through
        // release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // false asks for the cursor as is, without copying it into memory, and null means no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Columns are located by name once before the loop; a missing column throws
            // IllegalArgumentException instead of reading the wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfProfilePic = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_pic");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfMediaUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaurls");
            final int _cursorIndexOfMediaUrlsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaurls_downloaded");
            final int _cursorIndexOfVideoTime = CursorUtil.getColumnIndexOrThrow(_cursor, "videotime");
            final int _cursorIndexOfVideoThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "videothumb");
            final int _cursorIndexOfLocalUris = CursorUtil.getColumnIndexOrThrow(_cursor, "localuris");
            // Sized to the row count so the list need not grow while it fills.
            final List<PostBean> _result = new ArrayList<PostBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                PostBean _item;
                _item = new PostBean();

                _item.id = _cursor.getInt(_cursorIndexOfId);

                final String _tmpUrl;
                // A NULL column stays null in the bean, replacing the "" default rather than
                // keeping it.
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);

                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);

                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null;
                } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                _item.setText(_tmpText);

                final String _tmpProfilePic;
                if (_cursor.isNull(_cursorIndexOfProfilePic)) {
                    _tmpProfilePic = null;
                } else {
                    _tmpProfilePic = _cursor.getString(_cursorIndexOfProfilePic);
                }
                _item.setProfilePic(_tmpProfilePic);
                // The long columns get no null check and go straight into the primitive fields.
                _item.time = _cursor.getLong(_cursorIndexOfTime);

                final String _tmpMediaUrls;
                if (_cursor.isNull(_cursorIndexOfMediaUrls)) {
                    _tmpMediaUrls = null;
                } else {
                    _tmpMediaUrls = _cursor.getString(_cursorIndexOfMediaUrls);
                }
                _item.setMediaUrls(_tmpMediaUrls);

                final String _tmpMediaUrlsDownloaded;
                if (_cursor.isNull(_cursorIndexOfMediaUrlsDownloaded)) {
                    _tmpMediaUrlsDownloaded = null;
                } else {
                    _tmpMediaUrlsDownloaded = _cursor.getString(_cursorIndexOfMediaUrlsDownloaded);
                }
                _item.setMediaUrlsDownloaded(_tmpMediaUrlsDownloaded);
                _item.videoTime = _cursor.getLong(_cursorIndexOfVideoTime);

                final String _tmpVideoThumb;
                if (_cursor.isNull(_cursorIndexOfVideoThumb)) {
                    _tmpVideoThumb = null;
                } else {
                    _tmpVideoThumb = _cursor.getString(_cursorIndexOfVideoThumb);
                }
                // videoThumb has no setter, so it is assigned directly.
                _item.videoThumb = _tmpVideoThumb;

                final String _tmpLocalUris;
                if (_cursor.isNull(_cursorIndexOfLocalUris)) {
                    _tmpLocalUris = null;
                } else {
                    _tmpLocalUris = _cursor.getString(_cursorIndexOfLocalUris);
                }
                _item.setLocalUris(_tmpLocalUris);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query also run when a column lookup throws, so
            // neither is left open.
            _cursor.close();
            _statement.release();
        }
    }
}
