/*
 * Reacts to a paste trigger by reading the clipboard through AppHelper. Non-empty text is written
 * into the fragment's input field and submitted to the download view model. Otherwise a toast
 * reports that the clipboard is empty.
 */
package app.browser.ui;

import android.text.TextUtils;
import android.widget.EditText;

import app.ads.AppHelper;
import com.renritor.instasave.igsave.ins.R;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ClipboardPasteConsumer implements Consumer<Unit> {
    public final HomeFragment fragment;

    @Override
    public final void accept(Unit unit) {
        HomeFragment fragment = this.fragment;
        int initFlag = HomeFragment.INIT_FLAG;
        AppHelper helper = AppHelper.AppHelper;
        String clipboardText = helper.readClipboard();
        // TextUtils.isEmpty treats null and "" alike, so a missing clipboard value also ends in
        // the toast branch.
        if (!TextUtils.isEmpty(clipboardText)) {
            EditText editText = fragment.editText;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editText");
                throw null;
            }
            editText.setText(clipboardText);
            PostDownloadViewModel loadViewModel = fragment.loadViewModel;
            if (loadViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadViewModel");
                throw null;
            }
            // submitUrl receives the same string that was just placed in the field. Both
            // properties are late-initialized and throw if they are read before being set.
            loadViewModel.submitUrl(clipboardText);
        } else {
            helper.showToast(R.string.tip_clipboard_null);
        }
    }

    public ClipboardPasteConsumer(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
