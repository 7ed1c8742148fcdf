package app.instagram.postsync;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The insert and delete statements are reused through adapters and run inside database
 * transactions.
 */
public final class PostDaoImpl implements PostDao {

    public final c.w.j_2 database;

    public final c.w.f_2<PostBean> insertionAdapter;

    public final c.w.e_2<PostBean> deletionAdapter;

    public PostDaoImpl(c.w.j_2 database) {
        this.database = database;
        this.insertionAdapter = new c.w.f_2<PostBean>(database) {
            @Override
            public String c() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new bean gets an auto-assigned id.
                // A non-zero id triggers REPLACE, which overwrites the existing row with that id.
                return "INSERT OR REPLACE INTO `post` (`id`,`url`,`name`,`text`,`profile_pic`,`time`,`mediaurls`,`mediaurls_downloaded`,`videotime`,`videothumb`,`localuris`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(c.y.a.f_2 stmt, PostBean value) {
                // Bind indexes are 1-based and must follow the column order of the INSERT
                // statement above.
                stmt.V(1, value.id);

                // Null Java strings are bound as SQL NULL. Since migration 2, mediaurls_downloaded
                // is NOT NULL, so binding null there would make the insert fail.
                if (value.url == null) {
                    stmt.w(2);
                } else {
                    stmt.p(2, value.url);
                }

                if (value.name == null) {
                    stmt.w(3);
                } else {
                    stmt.p(3, value.name);
                }

                if (value.text == null) {
                    stmt.w(4);
                } else {
                    stmt.p(4, value.text);
                }

                if (value.profilePic == null) {
                    stmt.w(5);
                } else {
                    stmt.p(5, value.profilePic);
                }
                stmt.V(6, value.time);

                if (value.mediaUrls == null) {
                    stmt.w(7);
                } else {
                    stmt.p(7, value.mediaUrls);
                }

                if (value.mediaUrlsDownloaded == null) {
                    stmt.w(8);
                } else {
                    stmt.p(8, value.mediaUrlsDownloaded);
                }
                stmt.V(9, value.videoTime);

                if (value.videoThumb == null) {
                    stmt.w(10);
                } else {
                    stmt.p(10, value.videoThumb);
                }

                if (value.localUris == null) {
                    stmt.w(11);
                } else {
                    stmt.p(11, value.localUris);
                }
            }
        };
        this.deletionAdapter = new c.w.e_2<PostBean>(database) {
            @Override
            public String c() {
                // Deletion matches on id alone; a bean whose id is still 0 matches no row.
                return "DELETE FROM `post` WHERE `id` = ?";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public void delete(PostBean postVideo) {
        this.database.b();
        this.database.c();
        try {
            c.w.n _adapter = this.deletionAdapter;
            c.y.a.f_2 _stmt = _adapter.a();
            try {
                // Only the id is bound, filling the single placeholder of the DELETE statement.
                _stmt.V(1, postVideo.id);

                _stmt.r();
            } catch (Throwable e) {
                // On failure the statement is released before rethrowing, and the finally block
                // still ends the transaction.
                _adapter.d(_stmt);
                throw e;
            }
            // hand the shared statement back to the adapter
            if (_stmt == _adapter.c_4) {
                _adapter.a_4.set(false);
            }

            // This marks the transaction successful; without it, ending the transaction at line
            // 478 rolls the delete back.
            this.database.p();
        } finally {
            this.database.f();
        }
    }

    @Override
    public long insert(PostBean postVideo) {
        this.database.b();
        this.database.c();
        try {
            long returnVal;
            c.w.f_2<PostBean> _adapter = this.insertionAdapter;
            c.y.a.f_2 _stmt = _adapter.a();
            try {
                _adapter.e(_stmt, postVideo);
                // The returned value is the new row id, which InsertPostTask writes back into the
                // bean.
                returnVal = _stmt.m0();
            } catch (Throwable e) {
                _adapter.d(_stmt);
                throw e;
            }
            // hand the shared statement back to the adapter
            if (_stmt == _adapter.c_4) {
                _adapter.a_4.set(false);
            }

            // The insert is committed only if this step runs before the transaction ends in the
            // finally block.
            this.database.p();
            return returnVal;
        } finally {
            this.database.f();
        }
    }

    @Override
    public List<PostBean> getAll() {
        final String _sql = "SELECT * FROM post";
        final c.w.l_2 _statement = c.w.l_2.n(_sql, 0);
        this.database.b();
        final Cursor _cursor = c.w.p.b_2.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = c.s.e0.a.k(_cursor, "id");
            final int _cursorIndexOfUrl = c.s.e0.a.k(_cursor, "url");
            final int _cursorIndexOfName = c.s.e0.a.k(_cursor, "name");
            final int _cursorIndexOfText = c.s.e0.a.k(_cursor, "text");
            final int _cursorIndexOfProfilePic = c.s.e0.a.k(_cursor, "profile_pic");
            final int _cursorIndexOfTime = c.s.e0.a.k(_cursor, "time");
            final int _cursorIndexOfMediaUrls = c.s.e0.a.k(_cursor, "mediaurls");
            final int _cursorIndexOfMediaUrlsDownloaded = c.s.e0.a.k(_cursor, "mediaurls_downloaded");
            final int _cursorIndexOfVideoTime = c.s.e0.a.k(_cursor, "videotime");
            final int _cursorIndexOfVideoThumb = c.s.e0.a.k(_cursor, "videothumb");
            final int _cursorIndexOfLocalUris = c.s.e0.a.k(_cursor, "localuris");
            // The list is presized from the cursor count, so it allocates once for every row.
            final List<PostBean> _result = new ArrayList<PostBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                PostBean _item;
                _item = new PostBean();

                _item.id = _cursor.getInt(_cursorIndexOfId);

                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                // Null columns come back as null strings and overwrite the bean's "" defaults, so
                // PostBean getters can then get null fields.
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
            // The cursor and query statement are always released, even if reading a row throws.
            _cursor.close();
            _statement.y();
        }
    }
}
