package app.instagram.postsync;

import com.renritor.instasave.igsave.ins.ui.main.data.PostDataBase;

/**
 * Runnable that saves one post through the DAO and writes the row id SQLite assigned back into the
 * bean, so a later delete of the same bean matches the stored row.
 */
public final class InsertPostTask implements Runnable {
    public final PostRepository repository;

    public final PostBean post;

    public InsertPostTask(PostRepository repository, PostBean postBean) {
        this.repository = repository;
        this.post = postBean;
    }

    @Override
    public final void run() {
        PostRepository repository = this.repository;
        PostBean postBean = this.post;
        PostDataBase postDataBase = repository.database;
        Long l = null;
        PostDao postDao = postDataBase != null ? postDataBase.postDao() : null;
        if (postDao != null) {
            l = Long.valueOf(postDao.insert(postBean));
        }
        // Without a DAO the id stays as it was, e.g. 0 for a bean never saved.
        if (l != null) {
            postBean.id = (int) l.longValue();
        }
    }
}
