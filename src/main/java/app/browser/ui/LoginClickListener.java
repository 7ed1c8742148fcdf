package app.browser.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.renritor.instasave.igsave.ins.ui.main.browser.LoginInstagram;

/**
 * Closes the dialog, then opens the login screen and waits for its result.
 */
public final class LoginClickListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;

    public LoginClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        c.p.b.m host = this.fragment;
        int i2 = HomeFragment.classInit;
        g.k.b.d_2.e(host, "this$0");
        dialogInterface.dismiss();
        // Request code 111 must match whatever the fragment checks in its result handler.
        host.F0(new Intent(host.g(), LoginInstagram.class), 111);
    }
}
