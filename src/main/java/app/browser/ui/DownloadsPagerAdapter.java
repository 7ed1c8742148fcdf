package app.browser.ui;

import android.content.Context;

import app.ads.AppHelper;

/**
 * Pager with a fixed set of three tabs whose titles come from TabTitles.TAB_TITLES.
 */
public final class DownloadsPagerAdapter extends c.p.b.h0 {
    public final Context context;

    public DownloadsPagerAdapter(Context context2, c.p.b.c0 fm2) {
        super(fm2);
        g.k.b.d_2.e(context2, "context");
        g.k.b.d_2.e(fm2, "fm");
        this.context = context2;
    }

    @Override
    public int c() {
        AppHelper appHelper = AppHelper.AppHelper;
        // Must equal TAB_TITLES.length; a larger count would make d index past the array.
        return 3;
    }

    @Override
    public CharSequence d(int position) {
        AppHelper appHelper = AppHelper.AppHelper;
        // Position maps directly to TAB_TITLES: 0 Home, 1 browser, 2 downloads.
        return context.getResources().getString(TabTitles.TAB_TITLES[position].intValue());
    }
}
