/*
 * Opens ViewActivity for the pending AppHelper.sharedUrl, passing it as the "url" extra, then
 * resets the pending value to an empty string.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renritor.instasave.igsave.ins.MainActivity;
import com.renritor.instasave.igsave.ins.ViewActivity;

public final class OpenViewerRunnable implements Runnable
{
    public final MainActivity activity;

    public OpenViewerRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        MainActivity activity = this.activity;
        AppHelper helper = AppHelper.INSTANCE;
        // A null or empty value means nothing is pending, so nothing happens. Clearing the value
        // before startActivity stops a second run from opening the same URL again.
        if (!TextUtils.isEmpty(AppHelper.sharedUrl))
        {
            Intent intent = new Intent(activity, ViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", AppHelper.sharedUrl);
            intent.putExtras(bundle);
            helper.setSharedUrl("");
            activity.startActivity(intent);
        }
    }
}
