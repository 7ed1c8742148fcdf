/*
 * Swaps each new post list into the DownloadsFragment adapter's items, refreshes all rows with
 * notifyDataSetChanged and passes the list's size to the fragment's onListSizeChanged.
 */
package app.browser.ui;

import com.renritor.instasave.igsave.ins.ui.main.DownloadsFragment;

import java.util.LinkedList;

import app.instagram.postsync.PostBean;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ListObserver implements Observer<LinkedList<PostBean>> {
    public final DownloadsFragment fragment;

    public ListObserver(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void onChanged(LinkedList<PostBean> _list) {
        int i = DownloadsFragment.classInit;
        PostAdapter downloadsAdapter = this.fragment.adapter;
        // If the fragment has not created its adapter before a list arrives, this throws the
        // uninitialized-property error.
        if (downloadsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(_list, "it");
        PostAdapter listAdapter = downloadsAdapter;
        // The delivered list itself is stored, so the adapter and the LiveData share one list.
        listAdapter.items = _list;
        downloadsAdapter.notifyDataSetChanged();
        fragment.onListSizeChanged(_list.size());
    }
}
