package app.instagram.postsync;

import com.renritor.instasave.igsave.ins.ui.main.data.PostDataBase;

import java.util.List;

/**
 * Runnable that reads every saved post, refills the repository's shared queue under queueLock, and
 * then hands the queue to the callback on the main thread through the repository's handler. Any
 * exception thrown while reading is caught and turned into onFailure, which is posted to the main
 * thread the same way.
 */
public final class LoadPostsTask implements Runnable {
    public final PostRepository repository;

    public final PostsCallback callback;

    public LoadPostsTask(PostRepository postRepository, PostsCallback postsCallback) {
        this.repository = postRepository;
        this.callback = postsCallback;
    }

    @Override
    public final void run() {
        PostRepository postRepository = this.repository;
        PostsCallback postsCallback = this.callback;

        try {
            PostDataBase postDataBase = postRepository.database;
            PostDao postDao = null;
            if (postDataBase != null) {
                postDao = postDataBase.postDao();
            }
            // When the database, DAO or result is absent the queue is left unchanged and success
            // is still posted, so the callback can see the posts of an earlier load.
            if (postDao != null) {
                List<PostBean> all = postDao.getAll();
                if (all != null) {
                    // Posts from an earlier load are dropped first, so a second load lists each
                    // post once.
                    synchronized (postRepository.queueLock) {
                        postRepository.queue.clear();
                    }
                    for (PostBean postBean : all) {
                        String str = postRepository.queueLock;
                        synchronized (str) {
                            // push adds at the head, so the queue ends up in the reverse of the
                            // order getAll returned.
                            postRepository.queue.push(postBean);
                        }
                    }
                }
            }
            // Posting rather than calling directly makes the callback run on the main looper,
            // whatever thread runs this task.
            postRepository.mainHandler.post(new NotifyLoadedTask(postsCallback, postRepository));
        } catch (Exception e) {
            postRepository.mainHandler.post(new NotifyFailedTask(postsCallback));
        }
    }
}
