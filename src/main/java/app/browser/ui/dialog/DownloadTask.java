package app.browser.ui.dialog;

import android.net.Uri;

import app.ads.AppHelper;
import app.browser.ui.DownloadAdapter;
import app.instagram.postsync.PostBean;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.renritor.instasave.igsave.ins.R;
import com.renritor.instasave.igsave.ins.ui.main.browser.BrowserPostMediaBean;

import java.io.File;

/**
 * The select sheet's twin of FileCleanupRunnable and MultiDownloadCompleteRunnable: runs on the
 * view model's executor, keeps the finished file where the app stores media, then on the main
 * thread collects its Uri and link; the last file of the post saves the post and marks its media
 * downloaded in the sheet.
 */
public final class DownloadTask implements Runnable {
    public final BaseDownloadTask task;
    public final SelectPostViewModel viewModel;
    public final DownloadAdapter.MediaItem bean;
    public final DownloadAdapter listener;

    public DownloadTask(BaseDownloadTask task, SelectPostViewModel viewModel, DownloadAdapter.MediaItem bean, DownloadAdapter listener) {
        this.task = task;
        this.viewModel = viewModel;
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    public void run() {
        final Uri uri;
        try {
            uri = AppHelper.toUri(task.getTargetFilePath());
            File file = new File(task.getTargetFilePath());
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the sheet leaves its downloading state and the post is not saved.
            viewModel.setDownloadingInfo(null);
            return;
        }
        // The Uri is collected on the main thread, so urlList and pathList are only touched there
        // and need no lock.
        viewModel.getMainHandler().post(() -> complete(uri));
    }

    private void complete(Uri uri) {
        // The first file of a post clears the lists of the post before.
        if (bean.index == 0) {
            listener.urlList.clear();
            listener.pathList.clear();
        }
        listener.urlList.add(uri.toString());
        listener.pathList.add(task.getUrl());
        // With total 1 the only file is both first and last: it clears, adds and saves in one
        // call.
        if (bean.index == bean.total - 1) {
            // Each entry ends with a comma, so two Uris "a" and "b" give "a,b,".
            String localUris = "";
            for (String it : listener.urlList) {
                localUris = localUris + it + ',';
            }
            String downloadedUrls = "";
            for (String it : listener.pathList) {
                downloadedUrls = downloadedUrls + it + ',';
            }
            PostBean post = bean.post;
            post.setLocalUris(localUris);
            post.setMediaUrlsDownloaded(downloadedUrls);
            AppHelper.showToast(R.string.tip_downloaded);
            viewModel.getDownloadHelper().save(post);
            // Every media of the sheet is marked, not only the ones in this post's lists.
            for (BrowserPostMediaBean media : viewModel.getMediaItems()) {
                viewModel.markDownloaded(media);
            }
            // Publishing the list again makes its observers redraw the grid.
            viewModel.getMediaLiveData().setValue(viewModel.getMediaItems());
            viewModel.refreshChecked();
            viewModel.setDownloadingInfo(null);
        }
    }
}
