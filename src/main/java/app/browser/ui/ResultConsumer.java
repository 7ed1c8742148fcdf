/*
 * Success handler for the post-loading stream: it logs a fixed message and forwards the loaded
 * PostBean to the view model as the payload of the select-item event.
 */
package app.browser.ui;

import app.ads.AppHelper;
import app.instagram.postsync.PostBean;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ResultConsumer implements Consumer {
    public final PostDownloadViewModel viewModel;

    @Override
    public final void accept(Object o) {
        PostDownloadViewModel viewModel = this.viewModel;
        PostBean post = (PostBean) o;
        AppHelper.AppHelper.logMessage("成功 ");
        int eventSelectItem = viewModel.eventSelectItem;
        // A null post throws here and never reaches handleEvent.
        Intrinsics.checkNotNull(post);
        viewModel.handleEvent(eventSelectItem, post);
    }

    public ResultConsumer(PostDownloadViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }
}
