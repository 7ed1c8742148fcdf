package app.browser.ui;

/**
 * Observer on a Boolean flag; any emitted value, true or false, hides the owner's loading
 * indicator.
 */
public final class ContentFlagObserver implements c.s.s<Boolean> {
    public final HomeFragment owner;

    public ContentFlagObserver(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void a(Boolean it) {
        int i = HomeFragment.classInit;
        g.k.b.d_2.e(this.owner, "this$0");
        this.owner.showLoading(false);
    }
}
