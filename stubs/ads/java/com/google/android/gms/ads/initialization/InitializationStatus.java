// Stand-in for the Google Mobile Ads SDK (not the real SDK): the status MobileAds.initialize hands
// to its listener. The app's listeners ignore it, so it carries nothing.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
    public InitializationStatus() {
    }
}
