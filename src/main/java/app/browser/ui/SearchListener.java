/*
 * Runs on each Unit event from an RxJava stream and submits the current text of the HomeFragment's
 * editText to the load view model as a URL.
 */
package app.browser.ui;

import android.widget.EditText;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SearchListener implements Consumer<Unit> {
    public final HomeFragment owner;

    public SearchListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void accept(Unit it) {
        int i = HomeFragment.classInit;
        EditText editText = this.owner.editText;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editText");
            throw null;
        }
        // The text is passed on without trimming or validation, so an empty field is submitted as
        // an empty string.
        String url = String.valueOf(editText.getText());
        PostDownloadViewModel loadViewModel = this.owner.loadViewModel;
        if (loadViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadViewModel");
            throw null;
        }
        loadViewModel.submitUrl(url);
    }
}
