/*
 * Receives the result of an interstitial ad load. A failure logs the error message, if there is
 * one, and clears AppHelper.interstitialAd. A success stores the ad there and attaches an
 * AdFullScreenCallback, so later show and dismiss events go to this activity.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.renritor.instasave.igsave.ins.MainActivity;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback
{
    public final MainActivity activity;

    public InterstitialLoadCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
        String m = loadAdError.getMessage();
        if (m != null)
            Log.d("ads", m);
        AppHelper.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd object)
    {
        InterstitialAd interstitialAd = (InterstitialAd)object;
        Log.d("ads", "Ad was loaded.");
        AppHelper.interstitialAd = interstitialAd;
        // The callback must be set before the ad is shown, or its dismissal would not open the
        // pending viewer.
        FullScreenContentCallback fullScreenContentCallback = new AdFullScreenCallback(this.activity);
        interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
    }
}
