package app.ads;

import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;

import app.instagram.postsync.InsertPostTask;
import app.instagram.postsync.LoadPostsTask;
import app.instagram.postsync.PostBean;
import app.instagram.postsync.PostRepository;
import app.instagram.postsync.PostsCallback;

import java.util.LinkedList;

/**
 * Owns the post repository and the LiveData the screens share. The stored posts are loaded into the
 * queue once, at creation, and published through postsLiveData.
 */
public final class DownloadHelper implements PostsCallback {
    public final PostRepository postRepository;
    public final MutableLiveData<LinkedList<PostBean>> postsLiveData = new MutableLiveData<>();
    // link handed to the Home tab; dataLiveData is the same object
    public final MutableLiveData<String> pendingUrl = new MutableLiveData<>();
    public final MutableLiveData<String> dataLiveData = pendingUrl;
    // link to open in the browser tab
    public final MutableLiveData<String> openUrlEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dialog = new MutableLiveData<>();

    public DownloadHelper() {
        this.postRepository = new PostRepository();
        // The load runs off the main thread. postsLiveData has no value until onSuccess sets it.
        AsyncTask.execute(new LoadPostsTask(postRepository, this));
    }

    /**
     * Puts the post at the head of the list, stores it in the background and republishes the list.
     */
    public final void save(PostBean post) {
        synchronized (postRepository.queueLock) {
            // push adds at the head, so the newest post comes first. The lock is the one every
            // read of the queue takes.
            postRepository.queue.push(post);
        }
        // The post is already in the queue, so the list shows it before the background insert
        // stores it.
        AsyncTask.execute(new InsertPostTask(postRepository, post));
        // The queue object itself is posted, not a copy. postValue works from any thread and keeps
        // only the latest value.
        postsLiveData.postValue(postRepository.queue);
    }

    /**
     * True when a saved post already holds this media url among its downloaded urls.
     */
    public final boolean isDownloaded(String url) {
        synchronized (postRepository.queueLock) {
            // The scan holds the lock, so save cannot change the queue in the middle of it.
            for (PostBean post : postRepository.queue) {
                if (post.getDownloadedUrls().contains(url)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Called on the main thread by NotifyLoadedTask with the repository's queue.
    @Override
    public void onSuccess(LinkedList<PostBean> queue) {
        // setValue, not postValue, because this runs on the main thread.
        postsLiveData.setValue(queue);
    }

    @Override
    public void onFailure() {
    }
}
