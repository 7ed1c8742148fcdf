/*
 * Reacts to a UI trigger by sending the view model's open-viewer event with an empty payload. The
 * fragment's loadViewModel must be initialized first, or UninitializedPropertyAccessException is
 * thrown.
 */
package app.browser.ui;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ReloadConsumer implements Consumer<Unit> {
    public final HomeFragment fragment;

    @Override
    public final void accept(Unit unit) {
        HomeFragment fragment = this.fragment;
        int initFlag = HomeFragment.INIT_FLAG;
        PostDownloadViewModel loadViewModel = fragment.loadViewModel;
        if (loadViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadViewModel");
            throw null;
        }
        loadViewModel.handleEvent(loadViewModel.eventOpenViewer, "");
    }

    public ReloadConsumer(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
