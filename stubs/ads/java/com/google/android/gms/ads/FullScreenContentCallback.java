// Stand-in for the Google Mobile Ads SDK (not the real SDK): the events of a full-screen ad
// (interstitial, app-open); the stand-in ads report shown, then dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
