/*
 * Observer that shows the single-video indicator in HomeFragment when the observed Boolean is
 * true.
 */
package app.browser.ui;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.renritor.instasave.igsave.ins.R;

public final class VideoLtVisibilityObserver implements Observer {
    public final HomeFragment fragment;

    public VideoLtVisibilityObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // c.s.s
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        // A null value throws on unboxing. False sets INVISIBLE, which hides the icon but keeps
        // its layout space.
        Boolean isSingleVideoLiveData = (Boolean) obj;
        ((AppCompatImageView) homeFragment.findViewById(R.id.video_lt)).setVisibility(isSingleVideoLiveData.booleanValue() ? 0 : 4);
    }
}
