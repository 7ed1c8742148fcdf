/*
 * A shared click handler: any click on a view it is attached to passes the application context to
 * AppHelper's performAction, and the view itself is ignored.
 */
package app.browser.ui;

import android.view.View;

import com.renritor.instasave.igsave.ins.MyApp;
import com.renritor.instasave.igsave.ins.ui.main.DownloadsFragment;

import app.ads.AppHelper;

public final class ActionClickListener implements View.OnClickListener {
    public static final ActionClickListener INSTANCE = new ActionClickListener();

    @Override
    public final void onClick(View view) {
        int i = DownloadsFragment.classInit;
        AppHelper.AppHelper.performAction(MyApp.getAppContext());
    }
}
