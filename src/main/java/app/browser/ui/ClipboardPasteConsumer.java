package app.browser.ui;

import android.text.TextUtils;
import android.widget.EditText;

import app.ads.AppHelper;
import com.renritor.instasave.igsave.ins.R;

/**
 * Pastes clipboard text into the input and submits it at once. When the clipboard is empty, it
 * only shows a tip.
 */
public final class ClipboardPasteConsumer implements e.a.a.e.b_2 {
    public final HomeFragment fragment;

    @Override
    public final void a(Object o) {
        HomeFragment fragment = this.fragment;
        g.g_2 unit = (g.g_2) o;
        int initFlag = HomeFragment.INIT_FLAG;
        g.k.b.d_2.e(fragment, "this$0");
        AppHelper helper = AppHelper.AppHelper;
        // The clipboard is read at event time, so each emission picks up its current contents.
        String clipboardText = helper.readClipboard();
        if (!TextUtils.isEmpty(clipboardText)) {
            EditText editText = fragment.editText;
            if (editText == null) {
                g.k.b.d_2.j("editText");
                throw null;
            }
            editText.setText(clipboardText);
            PostDownloadViewModel loadViewModel = fragment.loadViewModel;
            if (loadViewModel == null) {
                g.k.b.d_2.j("loadViewModel");
                throw null;
            }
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
