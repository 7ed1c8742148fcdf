package app.instagram.postsync;

import java.util.List;

/**
 * Data access for the post table, implemented by PostDaoImpl: delete by id, insert returning the
 * row id, and load every row.
 */
public interface PostDao {
    void delete(PostBean postVideo);

    long insert(PostBean postVideo);

    List<PostBean> getAll();
}
