/*
 * Observes a Boolean flag and, when it is true, shows a login prompt that cannot be cancelled. Any
 * earlier prompt is dismissed first. Cancel only closes the dialog and OK runs LoginClickListener.
 * The flag is then posted back to false so the same value does not raise the prompt again.
 */
package app.browser.ui;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.support.Outlines;
import com.renritor.instasave.igsave.ins.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoginDialogObserver implements Observer {
    public final HomeFragment fragment;

    @Override
    public final void onChanged(Object o) {
        HomeFragment fragment = this.fragment;
        Boolean value = (Boolean) o;
        int initFlag = HomeFragment.INIT_FLAG;
        if (Outlines.checkedTrue(fragment, "this$0", value, "it")) {
            AlertDialog loginDialog = fragment.loginDialog;
            // Dismissing the old dialog before the field is overwritten keeps at most one prompt
            // on screen and leaves no shown window without a reference.
            if (loginDialog != null) {
                loginDialog.dismiss();
                fragment.loginDialog = null;
            }
            String title = fragment.getString(R.string.login);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireActivity());
            builder.setTitle(title);
            // Because the dialog cannot be cancelled, back presses and outside taps do not close
            // it, and the user must pick a button.
            builder.setCancelable(false);
            String message = fragment.getString(R.string.tip_need_login);
            builder.setMessage(message);
            String cancelText = fragment.getString(android.R.string.cancel);
            DismissClickListener dismissListener = DismissClickListener.INSTANCE;
            builder.setNegativeButton(cancelText, dismissListener);
            builder.setPositiveButton(fragment.getString(android.R.string.ok), new LoginClickListener(fragment));
            (fragment.loginDialog = builder.create()).show();
            PostDownloadViewModel loadViewModel = fragment.loadViewModel;
            if (loadViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadViewModel");
                throw null;
            }
            // postValue applies the false later on the main thread, so observers see the reset
            // only after this call returns.
            loadViewModel.flagOneLiveData.postValue(Boolean.FALSE);
        }
    }

    public LoginDialogObserver(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
