/*
 * Completion action for a loading stream: it logs a fixed message and sends the view model's
 * second-tip event with an empty payload.
 */
package app.browser.ui;

import app.ads.AppHelper;

import io.reactivex.rxjava3.functions.Action;

public final class CompleteRunnable implements Action {
    public final PostDownloadViewModel viewModel;

    @Override
    public final void run() {
        PostDownloadViewModel viewModel = this.viewModel;
        AppHelper.AppHelper.logMessage("成功 ERROR");
        viewModel.handleEvent(viewModel.eventShowSecondTip, "");
    }

    public CompleteRunnable(PostDownloadViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }
}
