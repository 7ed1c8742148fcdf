/*
 * Reports a failed load by sending eventLoadFailed with an empty-string payload.
 * FileCleanupRunnable posts it when its Uri or delete step throws.
 */
package app.browser.ui;

public final class ResetRunnable implements Runnable {
    public final PostDownloadViewModel presenter;

    public ResetRunnable(PostDownloadViewModel loadViewModel) {
        this.presenter = loadViewModel;
    }

    @Override
    public final void run() {
        PostDownloadViewModel viewModel = this.presenter;
        viewModel.handleEvent(viewModel.eventLoadFailed, "");
    }
}
