package app.browser.ui;

/**
 * Raises the failed event with an empty payload; run it on the main handler.
 */
public final class ResetRunnable implements Runnable {
    public final LoadViewModel presenter;

    public ResetRunnable(LoadViewModel loadViewModel) {
        this.presenter = loadViewModel;
    }

    @Override
    public final void run() {
        LoadViewModel viewModel = this.presenter;
        viewModel.handleEvent(viewModel.eventLoadFailed, "");
    }
}
