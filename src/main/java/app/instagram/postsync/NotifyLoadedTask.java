package app.instagram.postsync;

/**
 * Runnable posted to the main thread after a load; it passes the repository's own queue to
 * onSuccess, not a copy, so a later load that clears and refills the queue changes the list the
 * callback received.
 */
public final class NotifyLoadedTask implements Runnable {
    public final PostsCallback callback;
    public final PostRepository repository;

    public NotifyLoadedTask(PostsCallback postsCallback, PostRepository postRepository) {
        this.callback = postsCallback;
        this.repository = postRepository;
    }

    @Override
    public final void run() {
        PostsCallback postsCallback = this.callback;
        PostRepository postRepository = this.repository;
        postsCallback.onSuccess(postRepository.queue);
    }
}
