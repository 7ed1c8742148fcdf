package app.instagram.postsync;

/**
 * Runnable posted to the main thread by LoadPostsTask when loading throws; it only forwards
 * onFailure to the callback.
 */
public final class NotifyFailedTask implements Runnable {
    public final PostsCallback callback;

    public NotifyFailedTask(PostsCallback postsCallback) {
        this.callback = postsCallback;
    }

    @Override
    public final void run() {
        PostsCallback postsCallback = this.callback;
        postsCallback.onFailure();
    }
}
