/*
 * Dialog button handler that turns ads off with AppHelper.setAdsEnabled(false) for any button
 * index it gets. The static field holds one shared instance.
 */
package app.ads;

import android.content.DialogInterface;

public final class DisableAdsListener implements DialogInterface.OnClickListener
{
    public static final DisableAdsListener instance = new DisableAdsListener();

    public DisableAdsListener()
    {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        AppHelper.INSTANCE.setAdsEnabled(false);
    }
}
