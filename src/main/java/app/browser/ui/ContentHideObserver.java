package app.browser.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observer on a Boolean flag; any emitted value hides the owner's loading indicator.
 */
public final class ContentHideObserver implements Observer<Boolean> {
    public final HomeFragment owner;

    public ContentHideObserver(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void onChanged(Boolean it) {
        int i = HomeFragment.classInit;
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        this.owner.showLoading(false);
    }
}
