package app.instagram.postsync;

import com.renritor.instasave.igsave.ins.ui.main.data.PostDataBase;

import app.ads.AppHelper;

import java.util.Iterator;
import java.util.List;

/**
 * Runnable that deletes each post of the given list in turn, each in its own DAO transaction, and
 * reports every one to AppHelper right after its delete; an empty list does nothing.
 */
public final class DeletePostsTask implements Runnable {
    public final List deletes;
    public final PostRepository repository;

    public DeletePostsTask(List list, PostRepository postRepository) {
        this.deletes = list;
        this.repository = postRepository;
    }

    @Override
    public final void run() {
        List list = this.deletes;
        PostRepository postRepository = this.repository;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            PostBean postBean = (PostBean) it.next();
            // The DAO is looked up again for each item; a missing database skips the delete, but
            // the post is still reported as deleted.
            PostDataBase postDataBase = postRepository.database;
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
}
