/*
 * Handles the confirm button of the delete-all dialog. It closes the dialog, posts 0 as progress,
 * and under the repository's queueLock removes every queued post whose state equals 1, handing
 * exactly those posts to a DeletePostsTask run through AsyncTask. It then posts the shortened
 * queue through postsLiveData. If the queue is now empty it leaves select mode and resets the
 * selection, and in every case it shows a success toast.
 */
package app.browser.ui;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.renritor.instasave.igsave.ins.R;
import com.renritor.instasave.igsave.ins.ui.main.DownloadsFragment;

import java.util.ArrayList;

import app.ads.AppHelper;
import app.ads.DownloadHelper;
import app.instagram.postsync.DeletePostsTask;
import app.instagram.postsync.PostBean;
import app.instagram.postsync.PostRepository;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteAllClickListener implements DialogInterface.OnClickListener {
    public final DownloadsFragment fragment;

    public DeleteAllClickListener(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = DownloadsFragment.classInit;
        dialogInterface.dismiss();
        PostViewModel postViewModel = this.fragment.viewModel;
        if (postViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        postViewModel.progressData.postValue(0);
        DownloadHelper downloadHelper = postViewModel.mRepository;
        if (downloadHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRepository");
            throw null;
        }
        PostRepository postRepository = downloadHelper.postRepository;
        // Filtering and removing while holding queueLock stops other code that takes the same lock
        // from seeing a half-filtered queue.
        synchronized (postRepository.queueLock) {
            Iterable selected = postRepository.queue;
            ArrayList arrayList = new ArrayList();
            // Matches are first gathered into a separate list, so the queue is never changed while
            // it is being iterated.
            for (Object next : selected) {
                if (((PostBean) next).state == 1) {
                    arrayList.add(next);
                }
            }
            ArrayList<PostBean> arrayList2 = (ArrayList<PostBean>) arrayList;
            for (PostBean remove : arrayList2) {
                postRepository.queue.remove(remove);
            }
            // Deletion of the removed posts runs off the calling thread, while the in-memory queue
            // is already updated for the UI.
            AsyncTask.execute(new DeletePostsTask(arrayList2, postRepository));
        }
        // postValue hands the same queue object to observers asynchronously, not a snapshot.
        downloadHelper.postsLiveData.postValue(downloadHelper.postRepository.queue);
        PostViewModel postViewModel2 = this.fragment.viewModel;
        if (postViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        DownloadHelper downloadHelper2 = postViewModel2.mRepository;
        if (downloadHelper2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRepository");
            throw null;
        }
        int i3 = 0;
        // Example: if the queue held three posts and all had state 1, the size is now 0, so i3
        // becomes 1, select mode ends and every state is reset.
        if (downloadHelper2.postRepository.queue.size() == 0) {
            i3 = 1;
        }
        if (i3 != 0) {
            this.fragment.setSelectMode(false);
            PostViewModel postViewModel3 = this.fragment.viewModel;
            if (postViewModel3 != null) {
                postViewModel3.resetSelection();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
        AppHelper.AppHelper.showToast(R.string.com_operation_success);
    }
}
