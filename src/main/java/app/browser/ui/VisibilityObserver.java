/*
 * Switches DownloadsFragment's select mode on or off to match each posted Boolean; a null value
 * throws at the not-null check before it reaches the fragment.
 */
package app.browser.ui;

import androidx.lifecycle.Observer;

import com.renritor.instasave.igsave.ins.ui.main.DownloadsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class VisibilityObserver implements Observer<Boolean> {
    public final DownloadsFragment fragment;

    public VisibilityObserver(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void onChanged(Boolean it) {
        DownloadsFragment downloadsFragment = this.fragment;
        int i = DownloadsFragment.classInit;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        fragment.setSelectMode(it);
    }
}
