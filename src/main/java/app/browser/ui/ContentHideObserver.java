/*
 * Whatever Boolean arrives, even true or null, each change calls the HomeFragment's showLoading
 * with false.
 */
package app.browser.ui;

import androidx.lifecycle.Observer;

public final class ContentHideObserver implements Observer<Boolean> {
    public final HomeFragment owner;

    public ContentHideObserver(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void onChanged(Boolean it) {
        int i = HomeFragment.classInit;
        this.owner.showLoading(false);
    }
}
