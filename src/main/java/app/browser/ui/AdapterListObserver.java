/*
 * Puts each new post list into the DownloadsFragment adapter's items, redraws every row through
 * notifyDataSetChanged, and then reports the list's size to the fragment's onListSizeChanged.
 */
package app.browser.ui;

import com.renritor.instasave.igsave.ins.ui.main.DownloadsFragment;

import java.util.LinkedList;

import app.instagram.postsync.PostBean;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class AdapterListObserver implements Observer<LinkedList<PostBean>> {
    public final DownloadsFragment fragment;

    public AdapterListObserver(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void onChanged(LinkedList<PostBean> it) {
        int i = DownloadsFragment.classInit;
        PostAdapter downloadsAdapter = this.fragment.adapter;
        // The fragment must create its adapter before a list is delivered; otherwise this throws
        // the uninitialized-property error.
        if (downloadsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // The list object itself is stored, not copied, so the adapter shares it with whoever
        // posted it.
        downloadsAdapter.items = it;
        downloadsAdapter.notifyDataSetChanged();
        fragment.onListSizeChanged(it.size());
    }
}
