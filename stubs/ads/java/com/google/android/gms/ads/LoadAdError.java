// Stand-in for the Google Mobile Ads SDK (not the real SDK): the error a failed load reports.
// The stand-in loads always succeed, so nothing here makes one; callers only read it.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
