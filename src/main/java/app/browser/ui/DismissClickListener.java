/*
 * Stateless dialog button handler that only dismisses the dialog that was clicked.
 * LoginDialogObserver uses its single INSTANCE as the cancel action.
 */
package app.browser.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int initFlag = HomeFragment.INIT_FLAG;
        dialog.dismiss();
    }
}
