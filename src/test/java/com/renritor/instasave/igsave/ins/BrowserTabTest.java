/*
 * Runs MainActivity under Robolectric and checks the Browser tab, reached through the view pager
 * at index 1. It covers the page fragment's WebView, its help sheet and its select-post sheet.
 * Posts are read and saved through the application's DownloadHelper, so setUp waits for its list
 * to load before starting the activity. Only the select test calls TestSupport.connectDownloader,
 * so only there does the sheet's download fetch files from the local server.
 */
package com.renritor.instasave.igsave.ins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.renritor.instasave.igsave.ins.ui.main.browser.BrowserPostMediaBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ads.DownloadHelper;
import app.browser.ui.HomeFragment;
import app.browser.ui.dialog.BrowserHelpDialog;
import app.browser.ui.dialog.BrowserPageFragment;
import app.browser.ui.dialog.SelectPostDialog;
import app.instagram.postsync.PostBean;

/** The Browser tab of MainActivity, its help sheet and its select-post sheet. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTabTest {
    private String base;
    private DownloadHelper helper;
    private MainActivity activity;
    private BrowserPageFragment page;

    @Before
    public void setUp() {
        base = TestSupport.startServer();
        helper = ((MyApp) RuntimeEnvironment.getApplication()).getAppContainer().downloadHelper;
        TestSupport.waitFor(() -> helper.postsLiveData.getValue() != null, 20000);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = TestSupport.fragment(activity, BrowserPageFragment.class);
    }

    private String loadedUrl() {
        // Robolectric's WebView does not render pages; its shadow records the last URL given to
        // it.
        return shadowOf((WebView) page.requireView().findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** Shows the Browser tab on the post's page and picks the menu's select item. */
    private SelectPostDialog openSelectSheet(String code) {
        // Index 1 of the pager is the Browser tab; false skips the scroll animation.
        activity.viewPager.setCurrentItem(1, false);
        helper.openUrlEvent.setValue(base + "/p/" + code + "/");
        // Idling lets openUrlEvent reach the page before the select item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clickMenuItem(R.id.action_browser_select);
        // The sheet is a child fragment of the page, found by its tag.
        return (SelectPostDialog) page.getChildFragmentManager().findFragmentByTag("select");
    }

    @Test
    public void linkHomeCannotParseOpensInBrowserTab() {
        // The tab starts on the root URL.
        assertEquals(base + "/", loadedUrl());
        HomeFragment home = TestSupport.fragment(activity, HomeFragment.class);
        // Home finds no media in DnoMedia001, so the link is handed to the Browser tab instead.
        home.loadViewModel.submitUrl(base + "/p/DnoMedia001/");
        TestSupport.waitFor(() -> activity.viewPager.getCurrentItem() == 1, 20000);
        assertEquals(base + "/p/DnoMedia001/", loadedUrl());
    }

    @Test
    public void helpSheetOpensClosesAndOpensAgain() {
        activity.viewPager.setCurrentItem(1, false);
        shadowOf(activity).clickMenuItem(R.id.action_browser_help);
        shadowOf(Looper.getMainLooper()).idle();
        BrowserHelpDialog help = (BrowserHelpDialog) page.getChildFragmentManager().findFragmentByTag("help");
        assertTrue(help.getDialog().isShowing());

        help.getDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing removes the fragment, so the second open builds a new sheet rather than reusing
        // the old one.
        assertNull(page.getChildFragmentManager().findFragmentByTag("help"));

        shadowOf(activity).clickMenuItem(R.id.action_browser_help);
        shadowOf(Looper.getMainLooper()).idle();
        BrowserHelpDialog again = (BrowserHelpDialog) page.getChildFragmentManager().findFragmentByTag("help");
        assertNotSame(help, again);
        assertTrue(again.getDialog().isShowing());
    }

    @Test
    public void selectSheetMarksDownloadedTicksAndDownloadsTheTicked() {
        TestSupport.connectDownloader();
        String red = base + "/media/red.jpg";
        String yellow = base + "/media/yellow.png";
        PostBean saved = new PostBean();
        saved.url = base + "/p/DsingleImg1/";
        saved.mediaUrls = red + ",";
        // Both lists use the trailing-comma format, so red counts as already downloaded.
        saved.mediaUrlsDownloaded = red + ",";
        helper.save(saved);

        SelectPostDialog sheet = openSelectSheet("DtwoHtml1");
        RecyclerView grid = sheet.binding.recyclerView;
        // Waits for both items and both bound rows, so there are views to click.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2, 20000);
        List<BrowserPostMediaBean> media = sheet.viewModel.getMediaItems();
        // The first item already has a saved download. Nothing is ticked yet, so download stays
        // disabled.
        assertEquals(BrowserPostMediaBean.STATE_DOWNLOADED, media.get(0).getState());
        assertFalse(sheet.viewModel.getLoadingState().get());
        assertFalse(sheet.binding.download.isEnabled());

        // Clicking the downloaded row does not tick it, so only the second row counts as selected.
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        TestSupport.waitFor(() -> sheet.binding.download.isEnabled(), 20000);
        assertEquals("1 selected", sheet.binding.selectCount.getText().toString());

        sheet.binding.download.performClick();
        TestSupport.waitFor(() -> media.get(1).getState() == BrowserPostMediaBean.STATE_DOWNLOADED, 10000);
        PostBean post = helper.postsLiveData.getValue().getFirst();
        // The new post holds only the ticked yellow image, joined with a trailing comma, plus its
        // local file.
        assertEquals(yellow + ",", post.mediaUrls);
        assertEquals(yellow + ",", post.mediaUrlsDownloaded);
        assertTrue(post.getLocalUris().get(0).startsWith("file:"));
    }

    @Test
    public void unreadablePostClosesSheetWithToast() {
        assertTrue(openSelectSheet("Dmissing1").getDialog().isShowing());
        // A post that cannot be read first shows the sheet, then removes it and shows the error
        // toast.
        TestSupport.waitFor(() -> page.getChildFragmentManager().findFragmentByTag("select") == null, 20000);
        assertEquals(activity.getString(R.string.com_occur_error), ShadowToast.getTextOfLatestToast());
    }
}
