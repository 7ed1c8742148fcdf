/*
 * Holds string resource ids for tab titles. TAB_TITLES has three entries in pager order, and
 * SHORT_TAB_TITLES has two, leaving out the browser.
 */
package app.browser.ui;

import com.renritor.instasave.igsave.ins.R;

public final class TabTitles {
    public static final Integer[] SHORT_TAB_TITLES = {Integer.valueOf(R.string.Home), Integer.valueOf(R.string.downloads)};
    public static final Integer[] TAB_TITLES = {Integer.valueOf(R.string.Home), Integer.valueOf(R.string.browser), Integer.valueOf(R.string.downloads)};

}
