package app.browser.ui;

/**
 * On a search event, submits the edit text's current content to loadViewModel.
 */
public final class SearchListener implements e.a.a.e.b_2<g.g_2> {
    public final HomeFragment owner;

    public SearchListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void a(g.g_2 it) {
        int i = HomeFragment.classInit;
        g.k.b.d_2.e(this.owner, "this$0");
        c.b.h.i_2 editText = this.owner.editText;
        if (editText == null) {
            g.k.b.d_2.j("editText");
            throw null;
        }
        // String.valueOf gives "null" when getText returns null, and that text is submitted as is.
        String url = String.valueOf(editText.getText());
        LoadViewModel loadViewModel = this.owner.loadViewModel;
        if (loadViewModel == null) {
            g.k.b.d_2.j("loadViewModel");
            throw null;
        }
        loadViewModel.submitUrl(url);
    }
}
