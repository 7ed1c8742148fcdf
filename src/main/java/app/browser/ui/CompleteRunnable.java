package app.browser.ui;

import app.ads.AppHelper;

/**
 * Completion callback. It fires the second-tip event once the load stream finishes.
 */
public final class CompleteRunnable implements e.a.a.e.a {
    public final PostDownloadViewModel viewModel;

    @Override
    public final void run() {
        PostDownloadViewModel viewModel = this.viewModel;
        g.k.b.d_2.e(viewModel, "this$0");
        // This log line is printed on every completion, not only on failure.
        AppHelper.AppHelper.logMessage("成功 ERROR");
        viewModel.handleEvent(viewModel.eventShowSecondTip, "");
    }

    public CompleteRunnable(PostDownloadViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }
}
