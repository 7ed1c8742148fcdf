package app.instagram.postsync;

import java.util.LinkedList;

/**
 * Receives the result of LoadPostsTask on the main thread: the loaded queue on success, or
 * onFailure when reading threw.
 */
public interface PostsCallback {
    void onFailure();

    void onSuccess(LinkedList<PostBean> queue);
}
