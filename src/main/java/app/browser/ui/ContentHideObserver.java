package app.browser.ui;

/**
 * Observer on a Boolean flag; any emitted value hides the owner's loading indicator.
 */
public final class ContentHideObserver implements c.s.s<Boolean> {
    public final HomeFragment owner;

    public ContentHideObserver(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void a(Boolean it) {
        int i = HomeFragment.classInit;
        g.k.b.d_2.e(this.owner, "this$0");
        this.owner.showLoading(false);
    }
}
