package app.browser.ui;

import com.renritor.instasave.igsave.ins.ui.main.DownloadsFragment;

import java.util.LinkedList;

import app.instagram.postsync.PostBean;

/**
 * Replaces the adapter's items with each emitted list, redraws it and reports the new size.
 */
public final class AdapterListObserver implements c.s.s<LinkedList<PostBean>> {
    public final DownloadsFragment fragment;

    public AdapterListObserver(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void a(LinkedList<PostBean> it) {
        int i = DownloadsFragment.classInit;
        g.k.b.d_2.e(this.fragment, "this$0");
        DownloadsAdapter downloadsAdapter = this.fragment.adapter;
        // Throws if the fragment's adapter is not yet set, so register this only after creating
        // the adapter.
        if (downloadsAdapter == null) {
            g.k.b.d_2.j("adapter");
            throw null;
        }
        g.k.b.d_2.d(it, "it");
        g.k.b.d_2.e(it, "list");
        // The adapter keeps the emitted list itself, not a copy.
        downloadsAdapter.items = it;
        downloadsAdapter.a.b();
        fragment.onListSizeChanged(it.size());
    }
}
