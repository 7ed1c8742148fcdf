/*
 * Reacts to interstitial ad events. When the ad is shown, it logs this and clears the static
 * AppHelper.interstitialAd. When the ad is dismissed, it posts an OpenViewerRunnable to the
 * activity's UI thread.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.renritor.instasave.igsave.ins.MainActivity;

import java.util.Objects;

public final class AdFullScreenCallback extends FullScreenContentCallback
{
    public final MainActivity activity;

    public AdFullScreenCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        Objects.requireNonNull(this.activity);
        // The post kept by AppHelper.openPost opens once the ad is closed.
        this.activity.runOnUiThread(new OpenViewerRunnable(this.activity));
    }

    @Override
    public void onAdShowedFullScreenContent()
    {
        Log.d("ads", "Ad showed fullscreen content.");
        // InterstitialLoadCallback.onAdLoaded is where a new ad gets stored here again.
        AppHelper.interstitialAd = null;
    }
}
