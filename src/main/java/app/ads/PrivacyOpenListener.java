/*
 * Click handler that closes the navigation drawer if it is open at the start edge, then starts
 * PrivacyActivity from the context returned by MyApp.getContext().
 */
package app.ads;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.renritor.instasave.igsave.ins.MainActivity;
import com.renritor.instasave.igsave.ins.MyApp;
import com.renritor.instasave.igsave.ins.PrivacyActivity;
import com.renritor.instasave.igsave.ins.R;

public final class PrivacyOpenListener implements View.OnClickListener
{
    public final MainActivity activity;

    public PrivacyOpenListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        MainActivity activity = this.activity;
        View drawerView = activity.findViewById(R.id.drawer_layout);
        // The cast requires the drawer_layout view to be a DrawerLayout in the activity's current
        // layout.
        DrawerLayout layout = (DrawerLayout) drawerView;
        // 8388611 is Gravity.START
        if (layout.isDrawerOpen(GravityCompat.START))
        {
            layout.closeDrawer(GravityCompat.START);
        }
        Intent intent = new Intent(MyApp.getContext(), PrivacyActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, and an application-level context is used here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(intent);
    }
}
