/*
 * Writes each posted number into the host activity's title after a check mark, so 3 becomes "☑ :
 * 3". Nothing happens while the fragment has no activity.
 */
package app.browser.ui;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.renritor.instasave.igsave.ins.ui.main.DownloadsFragment;

public final class TitleObserver implements Observer<Integer> {
    public final DownloadsFragment fragment;

    public TitleObserver(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void onChanged(Integer it) {
        int i = DownloadsFragment.classInit;
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.setTitle("☑ : " + it);
        }
    }
}
