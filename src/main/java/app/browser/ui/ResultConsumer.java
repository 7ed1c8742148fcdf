package app.browser.ui;

import app.ads.AppHelper;
import app.instagram.postsync.PostBean;

/**
 * Passes a successfully loaded post on as the select-item event.
 */
public final class ResultConsumer implements e.a.a.e.b_2 {
    public final PostDownloadViewModel viewModel;

    @Override
    public final void a(Object o) {
        PostDownloadViewModel viewModel = this.viewModel;
        PostBean post = (PostBean) o;
        g.k.b.d_2.e(viewModel, "this$0");
        AppHelper.AppHelper.logMessage("成功 ");
        int eventSelectItem = viewModel.eventSelectItem;
        // A null post fails this check before the event is sent.
        g.k.b.d_2.b(post);
        viewModel.handleEvent(eventSelectItem, post);
    }

    public ResultConsumer(PostDownloadViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }
}
