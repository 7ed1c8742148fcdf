package app.ads;

import com.renritor.instasave.igsave.ins.MainActivity;

import java.util.List;

public final class FetchAdsRunnable implements Runnable
{
    public final l.y retrofit;
    public final MainActivity activity;

    public FetchAdsRunnable(l.y retrofit, MainActivity activity)
    {
        this.retrofit = retrofit;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        l.y retrofit = this.retrofit;
        MainActivity activity = this.activity;
        // Runs off the main thread; any network or parse failure is only logged.
        try
        {
            AdsWebservice webservice = (AdsWebservice) retrofit.b(AdsWebservice.class);
            String packageName = activity.getPackageName();
            // The package name is sent without ".debug" and without dots.
            l.x response = webservice.getAds("exampledev",
                    d.c.b.d.w.d_2.V(d.c.b.d.w.d_2.V(packageName, ".debug", "", false, 4), ".", "", false, 4)).c();
            if (response.a())
            {
                List ads = (List) response.b;
                // A successful response with a null body leaves the old ad list in place.
                if (ads != null)
                {
                    MainActivity.adList = ads;
                    // UI updates are posted to the handler because this runs off the main thread.
                    activity.handler.post(new ShowAdRunnable(activity));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
