package app.browser.ui;

import android.app.Activity;

import com.renritor.instasave.igsave.ins.ui.main.DownloadsFragment;

/**
 * Shows the emitted count in the activity title, for example 3 gives "☑ : 3".
 */
public final class TitleObserver implements c.s.s<Integer> {
    public final DownloadsFragment fragment;

    public TitleObserver(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void a(Integer it) {
        int i = DownloadsFragment.classInit;
        g.k.b.d_2.e(this.fragment, "this$0");
        Activity activity = fragment.g();
        // Skipped while the fragment has no attached activity.
        if (activity != null) {
            activity.setTitle("☑ : " + it);
        }
    }
}
