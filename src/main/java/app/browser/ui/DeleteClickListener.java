/*
 * Handles the OK button of the single-post delete prompt. It closes the dialog and, when the view
 * model has a selectedPost, removes that post from the repository queue under queueLock, starts a
 * DeletePostTask for it and posts the queue to postsLiveData. The success toast appears even when
 * no post was selected.
 */
package app.browser.ui;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.renritor.instasave.igsave.ins.R;
import com.renritor.instasave.igsave.ins.ui.main.DownloadsFragment;

import app.ads.AppHelper;
import app.ads.DownloadHelper;
import app.instagram.postsync.DeletePostTask;
import app.instagram.postsync.PostBean;
import app.instagram.postsync.PostRepository;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final DownloadsFragment fragment;

    public DeleteClickListener(DownloadsFragment downloadsFragment) {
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
        PostBean postBean = postViewModel.selectedPost;
        if (postBean != null) {
            DownloadHelper downloadHelper = postViewModel.mRepository;
            if (downloadHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRepository");
                throw null;
            }
            PostRepository postRepository = downloadHelper.postRepository;
            if (postRepository != null) {
                synchronized (postRepository.queueLock) {
                    // The contains check makes a post that is already gone a no-op, so a second
                    // confirmation never starts a second delete task for it.
                    if (postRepository.queue.contains(postBean)) {
                        postRepository.queue.remove(postBean);
                        AsyncTask.execute(new DeletePostTask(postRepository, postBean));
                    }
                }
                // The queue is posted even when the post was not found, so observers refresh in
                // either case.
                downloadHelper.postsLiveData.postValue(downloadHelper.postRepository.queue);
            } else {
                throw null;
            }
        }
        AppHelper.AppHelper.showToast(R.string.com_operation_success);
    }
}
