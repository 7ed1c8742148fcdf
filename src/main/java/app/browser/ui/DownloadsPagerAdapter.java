/*
 * Supplies the three pages of a tab pager. Each position gets a fresh HomeFragment,
 * BrowserPageFragment or DownloadsFragment, titled from TabTitles.TAB_TITLES through the stored
 * context's resources.
 */
package app.browser.ui;

import android.content.Context;

import app.ads.AppHelper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.browser.ui.dialog.BrowserPageFragment;
import com.renritor.instasave.igsave.ins.ui.main.DownloadsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadsPagerAdapter extends FragmentPagerAdapter {
    public final Context context;

    public DownloadsPagerAdapter(Context context2, FragmentManager fm2) {
        super(fm2);
        Intrinsics.checkNotNullParameter(context2, "context");
        Intrinsics.checkNotNullParameter(fm2, "fm");
        this.context = context2;
    }

    @Override
    public int getCount() {
        AppHelper appHelper = AppHelper.AppHelper;
        // The count is fixed at 3 and must not exceed the length of TAB_TITLES, or getPageTitle
        // indexes past the array's end.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        AppHelper appHelper = AppHelper.AppHelper;
        // Example: position 1 reads TAB_TITLES[1], the browser string resource, and resolves it to
        // text.
        return context.getResources().getString(TabTitles.TAB_TITLES[position].intValue());
    }

    @Override
    public Fragment getItem(int position) {
        // Same order as TAB_TITLES: 0 Home, 1 browser, 2 downloads.
        return position == 0 ? new HomeFragment() : position == 1 ? new BrowserPageFragment() : new DownloadsFragment();
    }
}
