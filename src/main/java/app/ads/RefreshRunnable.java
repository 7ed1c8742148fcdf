/*
 * Calls the activity's refresh() when run, so that call can be posted to a handler or thread.
 */
package app.ads;

import com.renritor.instasave.igsave.ins.MainActivity;

public final class RefreshRunnable implements Runnable
{
    public final MainActivity activity;

    public RefreshRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        this.activity.refresh();
    }
}
