/*
 * A shared dialog button handler that only closes its dialog; DeleteConfirmObserver uses it as the
 * cancel button of the delete prompt.
 */
package app.browser.ui;

import android.content.DialogInterface;

import com.renritor.instasave.igsave.ins.ui.main.DownloadsFragment;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = DownloadsFragment.classInit;
        dialogInterface.dismiss();
    }
}
