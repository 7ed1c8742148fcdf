/*
 * Observes a String LiveData of image URLs. Each value is logged, parsed into a Uri and loaded by
 * Glide into the fragment's image view.
 */
package app.browser.ui;

import android.net.Uri;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import app.ads.AppHelper;
import app.support.Outlines;
import com.bumptech.glide.Glide;
import com.renritor.instasave.igsave.ins.R;

public final class ImageLoadObserver implements Observer {
    public final HomeFragment fragment;

    @Override
    public final void onChanged(Object o) {
        HomeFragment fragment = this.fragment;
        String url = (String) o;
        int initFlag = HomeFragment.INIT_FLAG;
        AppHelper.AppHelper.logMessage(Outlines.newBuilder("livedata first ").append(Uri.parse(url)).toString());
        // Glide.with(fragment) binds the request to the fragment's lifecycle, so the load is
        // paused when the fragment stops and cleared when it is destroyed.
        Glide.with(fragment).load(Uri.parse(url)).into((AppCompatImageView) fragment.findCachedViewById(R.id.image));
    }

    public ImageLoadObserver(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
