/*
 * Handles a dialog button in HomeFragment. It closes the dialog and starts the LoginInstagram
 * activity from the fragment, so the result returns to that fragment.
 */
package app.browser.ui;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.renritor.instasave.igsave.ins.ui.main.browser.LoginInstagram;

public final class LoginClickListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;

    public LoginClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Fragment host = this.fragment;
        int i2 = HomeFragment.classInit;
        dialogInterface.dismiss();
        // The fragment's onActivityResult has to match request code 111 to recognise this login
        // result.
        host.startActivityForResult(new Intent(host.getActivity(), LoginInstagram.class), 111);
    }
}
