// Stand-in for the Google Mobile Ads SDK (not the real SDK): the ad events an AdLoader's listener
// may override; both do nothing here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
