// Stand-in for the Google Mobile Ads SDK (not the real SDK): the answer to a full-screen ad load;
// the stand-in loads call onAdLoaded on the main thread.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
