package app.browser.ui;

import android.view.View;

/**
 * Observer that ends loading and reveals the card whenever a value arrives. The Boolean itself is
 * never read.
 */
public final class CardVisibilityObserver implements c.s.s {
    public final HomeFragment fragment;

    @Override
    public final void a(Object o) {
        HomeFragment fragment = this.fragment;
        Boolean value = (Boolean) o;
        int initFlag = HomeFragment.INIT_FLAG;
        g.k.b.d_2.e(fragment, "this$0");
        fragment.setLoading(false);
        View cardview = fragment.cardview;
        if (cardview == null) {
            // Throws when the card view has not been bound yet; the call itself is not expected to
            // return.
            g.k.b.d_2.j("cardview");
            throw null;
        }
        cardview.setVisibility(0);
    }

    public CardVisibilityObserver(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
