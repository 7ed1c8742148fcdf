/*
 * Converts a finished download's target path to a Uri, then deletes the file at that path if it
 * exists. If either step throws, it posts a ResetRunnable to the view model's main handler to
 * report failure. Otherwise it posts a MultiDownloadCompleteRunnable carrying the same task, item,
 * adapter and the Uri, so the completion bookkeeping runs on that handler.
 */
package app.browser.ui;

import android.net.Uri;

import app.ads.AppHelper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import kotlin.jvm.internal.Ref;

import java.io.File;

public final class FileCleanupRunnable implements Runnable {
    public final DownloadAdapter.MediaItem bean;
    public final BaseDownloadTask item;
    public final DownloadAdapter holder;
    public final PostDownloadViewModel presenter;

    public FileCleanupRunnable(BaseDownloadTask downloadItem, PostDownloadViewModel loadViewModel, DownloadAdapter.MediaItem downloadBean, DownloadAdapter homeViewHolder) {
        this.item = downloadItem;
        this.presenter = loadViewModel;
        this.bean = downloadBean;
        this.holder = homeViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseDownloadTask item2 = this.item;
        PostDownloadViewModel viewModel = this.presenter;
        DownloadAdapter.MediaItem bean2 = this.bean;
        DownloadAdapter holder2 = this.holder;
        // The Ref holder lets the posted completion runnable read the Uri computed here.
        Ref.ObjectRef<Uri> uri = new Ref.ObjectRef<>();
        try {
            // The Uri is taken before the delete, so the deletion does not change what is
            // recorded.
            uri.element = AppHelper.AppHelper.toUri(item2.getTargetFilePath());
            File file = new File(item2.getTargetFilePath());
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            viewModel.mainHandler.post(new ResetRunnable(viewModel));
            // Returning here skips the success post, so each run posts exactly one of the two
            // runnables.
            return;
        }
        viewModel.mainHandler.post(new MultiDownloadCompleteRunnable(bean2, holder2, viewModel, uri, item2));
    }
}
