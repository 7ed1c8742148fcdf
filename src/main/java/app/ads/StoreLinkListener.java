/*
 * Click handler that opens the link of the first entry in MainActivity.adList. It uses a VIEW
 * intent limited to the com.android.vending package and starts it from the application context.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.renritor.instasave.igsave.ins.MainActivity;

public final class StoreLinkListener implements View.OnClickListener
{
    public final MainActivity activity;

    public StoreLinkListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        MainActivity activity = this.activity;
        try
        {
            // An empty list does nothing. A null adList makes isEmpty throw, and the outer catch
            // prints that.
            if (!MainActivity.adList.isEmpty())
            {
                Log.e("instake", MainActivity.adList.get(0).toString());
                Context applicationContext = activity.getApplicationContext();
                String link = MainActivity.adList.get(0).getLink();
                // Open the ad's link in the Play Store app.
                try
                {
                    Uri uri = Uri.parse(link);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    // NEW_TASK is needed because the application context, not the activity, starts
                    // the intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // With the package fixed, no other app can take the link. If that app is
                    // missing, startActivity throws and the inner catch prints the error.
                    intent.setPackage("com.android.vending");
                    applicationContext.startActivity(intent);
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
