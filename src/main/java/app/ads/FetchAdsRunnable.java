/*
 * Fetches the ad list with a blocking Retrofit call. If the call succeeds and the body is not
 * null, it stores the list in MainActivity.adList and posts a ShowAdRunnable to the activity's
 * handler. Because execute() blocks on the network, run() has to be called off the Android main
 * thread, and the handler post brings the UI work back to it.
 */
package app.ads;

import com.renritor.instasave.igsave.ins.MainActivity;

import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class FetchAdsRunnable implements Runnable
{
    public final Retrofit retrofit;
    public final MainActivity activity;

    public FetchAdsRunnable(Retrofit retrofit, MainActivity activity)
    {
        this.retrofit = retrofit;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        Retrofit retrofit = this.retrofit;
        MainActivity activity = this.activity;
        try
        {
            AdsWebservice webservice = retrofit.create(AdsWebservice.class);
            // For example, a package name a.b.c.debug is sent as abc; replace removes ".debug"
            // wherever it appears, not only at the end.
            String packageName = activity.getPackageName();
            // The package name is sent without ".debug" and without dots.
            Response<List<AdItem>> response = webservice.getAds("exampledev",
                    packageName.replace(".debug", "").replace(".", "")).execute();
            // An unsuccessful status or a null body leaves adList unchanged and shows nothing.
            if (response.isSuccessful())
            {
                List<AdItem> ads = response.body();
                if (ads != null)
                {
                    MainActivity.adList = ads;
                    activity.handler.post(new ShowAdRunnable(activity));
                }
            }
        }
        catch (Exception e)
        {
            // Network and parsing failures are only printed, and no retry follows.
            e.printStackTrace();
        }
    }
}
