// Stand-in for the Google Mobile Ads SDK (not the real SDK): a native ad with no content; the
// stand-in TemplateView shows a placeholder for it.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public NativeAd() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
