package app.browser.ui;

import android.content.res.Resources;
import android.widget.EditText;

/**
 * Applies an emitted color resource id to the owner's edit text.
 */
public final class TextColorObserver implements c.s.s<Integer> {
    public final HomeFragment owner;

    public TextColorObserver(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void a(Integer it) {
        int i = HomeFragment.classInit;
        g.k.b.d_2.e(this.owner, "this$0");
        EditText editText = this.owner.editText;
        // Throws if editText is not bound yet, so observe only after the view exists.
        if (editText == null) {
            g.k.b.d_2.j("editText");
            throw null;
        }
        Resources resources = this.owner.z();
        g.k.b.d_2.d(it, "it");
        // The value must be a color resource id, not a packed color; a null value throws.
        editText.setTextColor(resources.getColor(it.intValue()));
    }
}
