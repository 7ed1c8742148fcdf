package app.browser.ui;

import app.ads.AppHelper;

import d.f.a.DownloadFileItem;
import d.f.a.DownloadItem;

import java.io.File;

public final class FileCleanupRunnable implements Runnable {
    public final DownloadAdapter.DownloadBean bean;
    public final DownloadItem item;
    public final HomeViewHolder holder;
    public final LoadViewModel presenter;

    public FileCleanupRunnable(DownloadItem downloadItem, LoadViewModel loadViewModel, DownloadAdapter.DownloadBean downloadBean, HomeViewHolder homeViewHolder) {
        this.item = downloadItem;
        this.presenter = loadViewModel;
        this.bean = downloadBean;
        this.holder = homeViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DownloadItem item2 = this.item;
        LoadViewModel viewModel = this.presenter;
        DownloadAdapter.DownloadBean bean2 = this.bean;
        HomeViewHolder holder2 = this.holder;
        // Holder whose n field carries the Uri on to MultiDownloadCompleteRunnable, which reads it
        // only on the success path.
        g.k.b.f_2 uri = new g.k.b.f_2();
        try {
            // The Uri is computed before the file is deleted, so a failure here skips the delete
            // and reports failure instead.
            uri.n = AppHelper.AppHelper.toUri(((DownloadFileItem) item2).filePath);
            File file = new File(((DownloadFileItem) item2).filePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            // Failures are reported on the main handler so the failed event is raised on the UI
            // thread, and no completion runnable is posted.
            viewModel.mainHandler.post(new ResetRunnable(viewModel));
            return;
        }
        viewModel.mainHandler.post(new MultiDownloadCompleteRunnable(bean2, holder2, viewModel, uri, item2));
    }
}
