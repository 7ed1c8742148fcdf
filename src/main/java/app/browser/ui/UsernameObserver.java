package app.browser.ui;

/**
 * Submits a pending non-empty username as a url, then clears it so it is handled only once.
 */
public final class UsernameObserver implements c.s.s<String> {
    public final HomeFragment owner;

    public UsernameObserver(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void a(String usernmae) {
        int i = HomeFragment.classInit;
        g.k.b.d_2.e(this.owner, "this$0");
        g.k.b.d_2.d(usernmae, "it");
        // Empty values return at once, so clearing to "" below does not resubmit.
        if (!(usernmae.length() > 0)) {
            return;
        }
            // Marked as submitted before loading starts.
            this.owner.urlSubmitted = true;
            LoadViewModel loadViewModel = this.owner.loadViewModel;
            if (loadViewModel == null) {
                g.k.b.d_2.j("loadViewModel");
                throw null;
            }
            loadViewModel.submitUrl(usernmae);
            LoadViewModel loadViewModel2 = this.owner.loadViewModel;
            if (loadViewModel2 != null) {
                // Resetting pendingUrl to "" calls this observer again, which then returns at the
                // empty check.
                loadViewModel2.repository.pendingUrl.j("");
            } else {
                g.k.b.d_2.j("loadViewModel");
                throw null;
            }
    }
}
