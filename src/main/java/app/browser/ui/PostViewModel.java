package app.browser.ui;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;

import app.ads.DownloadHelper;
import app.instagram.postsync.PostBean;

/**
 * Holds the download list state; mRepository must be assigned before resetSelection or any delete
 * runs, or they throw.
 */
public final class PostViewModel extends c.s.a0 {
    public DownloadHelper mRepository;
    public final c.s.r<LinkedList<PostBean>> postsData = new c.s.r();
    public final c.s.r<Boolean> loadingData = new c.s.r();
    public c.s.r<LinkedList<PostBean>> searchResults = new c.s.r();
    public final c.s.r<Boolean> refreshingData = new c.s.r();
    public final c.s.r<Integer> progressData = new c.s.r();
    public final int startPage = 1;
    public int currentPage = 0;
    public PostBean selectedPost;

    public PostViewModel() {

    }


    /**
     * Clears every post's selected flag and republishes the queue so observers redraw without
     * checkmarks; currentPage returns to 0.
     */
    public final void resetSelection()  {
        currentPage = 0;
        DownloadHelper downloadHelper = mRepository;
        if (downloadHelper == null) {
            g.k.b.d_2.j("mRepository");
            throw null;
        }
        Iterator<PostBean> it = downloadHelper.postRepository.queue.iterator();
        while (it.hasNext()) {
            PostBean post = it.next();
            // A null entry in the queue throws here rather than being skipped.
            Objects.requireNonNull(post);
            post.selected = 0;
        }
        downloadHelper = mRepository;
        if (downloadHelper == null) {
            g.k.b.d_2.j("mRepository");
            throw null;
        }
        c.s.r<LinkedList<PostBean>> rVar = downloadHelper.postsLiveData;
        if (downloadHelper == null) {
                g.k.b.d_2.j("mRepository");
                throw null;
            } else {
                // k posts the same queue object, not a copy, so observers see later queue changes
                // too.
                rVar.k(downloadHelper.postRepository.queue);
                return;
            }
    }
}
