package app.browser.ui;

/**
 * On each emission, asks the view model to open the viewer. The emitted unit value is ignored.
 */
public final class ReloadConsumer implements e.a.a.e.b_2 {
    public final HomeFragment fragment;

    @Override
    public final void a(Object o) {
        HomeFragment fragment = this.fragment;
        g.g_2 unit = (g.g_2) o;
        int initFlag = HomeFragment.INIT_FLAG;
        g.k.b.d_2.e(fragment, "this$0");
        PostDownloadViewModel loadViewModel = fragment.loadViewModel;
        if (loadViewModel == null) {
            g.k.b.d_2.j("loadViewModel");
            throw null;
        }
        loadViewModel.handleEvent(loadViewModel.eventOpenViewer, "");
    }

    public ReloadConsumer(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
