/*
 * Observes a Boolean LiveData for HomeFragment: on each change it turns the fragment's loading
 * state off and shows the card view, whatever the emitted value is.
 */
package app.browser.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class CardVisibilityObserver implements Observer {
    public final HomeFragment fragment;

    @Override
    public final void onChanged(Object o) {
        HomeFragment fragment = this.fragment;
        Boolean value = (Boolean) o;
        int initFlag = HomeFragment.INIT_FLAG;
        fragment.setLoading(false);
        View cardview = fragment.cardview;
        if (cardview == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cardview");
            throw null;
        }
        // 0 is View.VISIBLE, so the card appears for both true and false emissions.
        cardview.setVisibility(0);
    }

    public CardVisibilityObserver(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
