package app.browser.ui;

import com.renritor.instasave.igsave.ins.ui.main.DownloadsFragment;

/**
 * Forwards each emitted flag to the fragment's select mode; a null value fails the check.
 */
public final class VisibilityObserver implements c.s.s<Boolean> {
    public final DownloadsFragment fragment;

    public VisibilityObserver(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void a(Boolean it) {
        DownloadsFragment downloadsFragment = this.fragment;
        int i = DownloadsFragment.classInit;
        g.k.b.d_2.e(downloadsFragment, "this$0");
        g.k.b.d_2.d(it, "it");
        fragment.setSelectMode(it);
    }
}
