/*
 * Revokes VIP status. It clears AppHelper.isVip, saves vip=false in the keyvalues_v2 preferences,
 * and hides the activity's VIP menu item if one exists.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import com.renritor.instasave.igsave.ins.MainActivity;

public final class VipResetRunnable implements Runnable
{
    public final MainActivity activity;

    public VipResetRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        MainActivity activity = this.activity;
        AppHelper.isVip = false;
        Context applicationContext = activity.getApplicationContext();
        // The SharedPreferences object is cached in PrefsHolder.prefs and created from the
        // application context on first use.
        if (PrefsHolder.prefs == null)
        {
            PrefsHolder.prefs = applicationContext.getSharedPreferences("keyvalues_v2", Context.MODE_PRIVATE);
        }
        SharedPreferences preferences = PrefsHolder.prefs;
        // commit() writes synchronously, so the value is stored before the menu is updated.
        preferences.edit().putBoolean("vip", false).commit();
        MenuItem item = activity.vipMenuItem;
        if (item != null)
        {
            item.setVisible(AppHelper.isVip);
        }
    }
}
