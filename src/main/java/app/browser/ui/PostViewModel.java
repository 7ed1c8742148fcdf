/*
 * Holds the LiveData streams for the posts screen and the post chosen for single deletion.
 * mRepository must be assigned before resetSelection runs or the delete listeners use it.
 * resetSelection sets currentPage back to 0, sets every queued post's state to 0 and republishes
 * the queue at once.
 */
package app.browser.ui;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ads.DownloadHelper;
import app.instagram.postsync.PostBean;

import kotlin.jvm.internal.Intrinsics;

public final class PostViewModel extends ViewModel {
    public DownloadHelper mRepository;
    public final MutableLiveData<LinkedList<PostBean>> postsData = new MutableLiveData();
    public final MutableLiveData<Boolean> loadingData = new MutableLiveData();
    public MutableLiveData<LinkedList<PostBean>> searchResults = new MutableLiveData();
    public final MutableLiveData<Boolean> refreshingData = new MutableLiveData();
    public final MutableLiveData<Integer> progressData = new MutableLiveData();
    /**
     * startPage is fixed at 1, while currentPage starts at 0 and resetSelection returns it to 0.
     */
    public final int startPage = 1;
    public int currentPage = 0;
    public PostBean selectedPost;

    public PostViewModel() {

    }


    public final void resetSelection()  {
        currentPage = 0;
        DownloadHelper downloadHelper = mRepository;
        if (downloadHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRepository");
            throw null;
        }
        Iterator<PostBean> it = downloadHelper.postRepository.queue.iterator();
        while (it.hasNext()) {
            PostBean post = it.next();
            // A null entry in the queue throws a NullPointerException here, before any later post
            // is reset.
            Objects.requireNonNull(post);
            post.state = 0;
        }
        downloadHelper = mRepository;
        if (downloadHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRepository");
            throw null;
        }
        MutableLiveData<LinkedList<PostBean>> rVar = downloadHelper.postsLiveData;
        if (downloadHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRepository");
                throw null;
            } else {
                // setValue, unlike postValue, notifies observers synchronously, so this must run
                // on the main thread.
                rVar.setValue(downloadHelper.postRepository.queue);
                return;
            }
    }
}
