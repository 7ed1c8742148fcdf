/*
 * Puts a newly loaded native ad into the HomeFragment's template view with default styles and
 * shows it, then hides it again when AppHelper.hideAds is set.
 */
package app.browser.ui;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.AppHelper;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final HomeFragment owner;

    public NativeAdLoadedListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd it) {
        int i = HomeFragment.classInit;
        Intrinsics.checkNotNullParameter(it, "it");
        try {
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
            // 0 is View.VISIBLE; the 8 below is View.GONE, which removes the view from the layout.
            this.owner.getTemplateView().setVisibility(0);
            this.owner.getTemplateView().setStyles(styles);
            this.owner.getTemplateView().setNativeAd(it);
            AppHelper appHelper = AppHelper.AppHelper;
            if (AppHelper.hideAds) {
                this.owner.getTemplateView().setVisibility(8);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
