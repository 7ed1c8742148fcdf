package app.browser.ui;

import androidx.appcompat.app.AlertController;

import app.support.Outlines;
import com.renritor.instasave.igsave.ins.R;

/**
 * Shows the login prompt on true, replacing any dialog already open so only one exists.
 */
public final class LoginDialogObserver implements c.s.s {
    public final HomeFragment fragment;

    @Override
    public final void a(Object o) {
        HomeFragment fragment = this.fragment;
        Boolean value = (Boolean) o;
        int initFlag = HomeFragment.INIT_FLAG;
        if (Outlines.checkedTrue(fragment, "this$0", value, "it")) {
            c.b.c.u loginDialog = fragment.loginDialog;
            if (loginDialog != null) {
                loginDialog.dismiss();
                fragment.loginDialog = null;
            }
            String title = fragment.D(R.string.login);
            g.k.b.d_2.d(title, "getString(R.string.login)");
            d.c.b.d.o.b_2 builder = new d.c.b.d.o.b_2(fragment.s0());
            AlertController.b_2 params = builder.a_4;
            params.e = title;
            // The dialog cannot be cancelled by back or outside touch; the user must pick a
            // button.
            params.n = false;
            String message = fragment.D(R.string.tip_need_login);
            builder.a_4.g = message;
            String cancelText = fragment.D(android.R.string.cancel);
            DismissClickListener dismissListener = DismissClickListener.INSTANCE;
            AlertController.b_2 negativeParams = builder.a_4;
            negativeParams.j = cancelText;
            negativeParams.k = dismissListener;
            builder.c(fragment.D(android.R.string.ok), new LoginClickListener(fragment));
            (fragment.loginDialog = builder.a()).show();
            PostDownloadViewModel loadViewModel = fragment.loadViewModel;
            if (loadViewModel == null) {
                g.k.b.d_2.j("loadViewModel");
                throw null;
            }
            // Resets the flag to false so the prompt does not reappear for the same event.
            loadViewModel.flagOneLiveData.j(Boolean.FALSE);
        }
    }

    public LoginDialogObserver(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
