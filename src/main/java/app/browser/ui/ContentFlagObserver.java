/*
 * Calls the owner's showLoading(false) on every change, ignoring the delivered Boolean, so true,
 * false and null all act the same.
 */
package app.browser.ui;

import androidx.lifecycle.Observer;

public final class ContentFlagObserver implements Observer<Boolean> {
    public final HomeFragment owner;

    public ContentFlagObserver(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void onChanged(Boolean it) {
        int i = HomeFragment.classInit;
        this.owner.showLoading(false);
    }
}
