package app.browser.ui;

import com.renritor.instasave.igsave.ins.ui.main.DownloadsFragment;

import java.util.LinkedList;

import app.instagram.postsync.PostBean;

/**
 * Replaces the adapter's items with each emitted list, redraws it and reports the size.
 */
public final class ListObserver implements c.s.s<LinkedList<PostBean>> {
    public final DownloadsFragment fragment;

    public ListObserver(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void a(LinkedList<PostBean> _list) {
        int i = DownloadsFragment.classInit;
        g.k.b.d_2.e(this.fragment, "this$0");
        DownloadsAdapter downloadsAdapter = this.fragment.adapter;
        // Throws if the adapter is not yet created, so observe only after setting it.
        if (downloadsAdapter == null) {
            g.k.b.d_2.j("adapter");
            throw null;
        }
        g.k.b.d_2.d(_list, "it");
        DownloadsAdapter listAdapter = downloadsAdapter;
        g.k.b.d_2.e(_list, "list");
        listAdapter.items = _list;
        downloadsAdapter.a.b();
        fragment.onListSizeChanged(_list.size());
    }
}
