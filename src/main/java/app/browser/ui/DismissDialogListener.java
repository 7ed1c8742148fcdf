/*
 * A shared dialog button handler that only dismisses its own dialog, which has the same effect as
 * CancelDialogListener.
 */
package app.browser.ui;

import android.content.DialogInterface;

import com.renritor.instasave.igsave.ins.ui.main.DownloadsFragment;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = DownloadsFragment.classInit;
        dialog.dismiss();
    }
}
