/*
 * Forwards each non-empty pending URL to the load view model's submitUrl and marks the
 * HomeFragment's urlSubmitted flag. It then posts an empty string back to the repository's
 * pendingUrl, so the same URL is not submitted again on the next delivery.
 */
package app.browser.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class PendingUrlObserver implements Observer<String> {
    public final HomeFragment owner;

    public PendingUrlObserver(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void onChanged(String usernmae) {
        int i = HomeFragment.classInit;
        Intrinsics.checkNotNullExpressionValue(usernmae, "it");
        // An empty value, including the reset this observer posts itself, returns at once and
        // leaves urlSubmitted unchanged.
        if (!(usernmae.length() > 0)) {
            return;
        }
            this.owner.urlSubmitted = true;
            PostDownloadViewModel loadViewModel = this.owner.loadViewModel;
            if (loadViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadViewModel");
                throw null;
            }
            loadViewModel.submitUrl(usernmae);
            PostDownloadViewModel loadViewModel2 = this.owner.loadViewModel;
            if (loadViewModel2 != null) {
                loadViewModel2.repository.pendingUrl.postValue("");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loadViewModel");
                throw null;
            }
    }
}
