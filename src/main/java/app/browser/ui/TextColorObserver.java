/*
 * Sets the HomeFragment's editText text color from each color resource id that is posted.
 */
package app.browser.ui;

import android.content.res.Resources;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class TextColorObserver implements Observer<Integer> {
    public final HomeFragment owner;

    public TextColorObserver(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void onChanged(Integer it) {
        int i = HomeFragment.classInit;
        EditText editText = this.owner.editText;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editText");
            throw null;
        }
        Resources resources = this.owner.getResources();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // The value is a resource id, not a color; getColor resolves it, and an unknown id throws
        // Resources.NotFoundException.
        editText.setTextColor(resources.getColor(it.intValue()));
    }
}
