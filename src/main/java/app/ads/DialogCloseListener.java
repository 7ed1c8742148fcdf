/*
 * Click handler that dismisses the activity's rating dialog if one is set, then sends a back press
 * through the activity's dispatcher.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.renritor.instasave.igsave.ins.MainActivity;

public final class DialogCloseListener implements View.OnClickListener
{
    public final MainActivity activity;

    public DialogCloseListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        MainActivity activity = this.activity;
        Dialog dialog = activity.ratingDialog;
        if (dialog != null)
        {
            dialog.dismiss();
        }
        // Runs whether or not a dialog was set, so every click triggers the back action.
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
