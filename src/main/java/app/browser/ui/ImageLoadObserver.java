package app.browser.ui;

import android.net.Uri;

import androidx.appcompat.widget.AppCompatImageView;

import app.ads.AppHelper;
import app.support.Outlines;
import com.renritor.instasave.igsave.ins.R;

/**
 * Loads the emitted url into the image view. Uri.parse is called twice, once for the log and once
 * for loading.
 */
public final class ImageLoadObserver implements c.s.s {
    public final HomeFragment fragment;

    @Override
    public final void a(Object o) {
        HomeFragment fragment = this.fragment;
        String url = (String) o;
        int initFlag = HomeFragment.INIT_FLAG;
        g.k.b.d_2.e(fragment, "this$0");
        AppHelper.AppHelper.logMessage(Outlines.newBuilder("livedata first ").append(Uri.parse(url)).toString());
        d.b.a.b_2.f(fragment).m(Uri.parse(url)).w((AppCompatImageView) fragment.findCachedViewById(R.id.image));
    }

    public ImageLoadObserver(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
