package app.instagram.postsync;

import com.renritor.instasave.igsave.ins.ui.main.data.PostDataBase;

import app.ads.AppHelper;

/**
 * Runnable that removes one post row by its id and then reports the deletion to AppHelper; the
 * report is made even when no database or DAO is available, so listeners hear of it whether or not
 * a row was removed.
 */
public final class DeletePostTask implements Runnable {
    public final PostRepository repository;

    public final PostBean post;

    public DeletePostTask(PostRepository repository, PostBean postBean) {
        this.repository = repository;
        this.post = postBean;
    }

    @Override
    public final void run() {
        PostRepository repository = this.repository;
        PostBean postBean = this.post;
        PostDataBase postDataBase = repository.database;
        PostDao postDao = null;
        if (postDataBase != null) {
            postDao = postDataBase.postDao();
        }
        if (postDao != null) {
            postDao.delete(postBean);
        }
        AppHelper.INSTANCE.onPostDeleted(postBean);
    }
}
