/*
 * Puts each posted value into the HomeFragment's name TextView. Because the Observer type is raw,
 * a value that is not a String fails the cast with a ClassCastException.
 */
package app.browser.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.renritor.instasave.igsave.ins.R;

public final class UsernameObserver implements Observer {
    public final HomeFragment fragment;

    public UsernameObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // c.s.s
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        String username = (String) obj;
        ((TextView) homeFragment.findViewById(R.id.name)).setText(username);
    }
}
