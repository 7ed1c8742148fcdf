/*
 * Robolectric tests of MainActivity as it starts: its tabs, the Home search, paste and item-choice
 * flows, links forwarded from Share, the login prompt, and the rating dialog on back. setUp starts
 * the local server, whose address becomes base, and resets the static app flags through
 * TestSupport. start builds the activity, connects FileDownloader's service by hand and drains the
 * main looper. Post links have the form base + "/p/<code>/" and are answered by that server.
 * Results are read from toasts, Home's cached views, the DownloadHelper queue and the intents
 * recorded on the shadow application or activity, and waitFor steps the main looper until the
 * checked condition holds.
 */
package com.renritor.instasave.igsave.ins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppHelper;
import app.browser.ui.HomeFragment;
import app.instagram.postsync.PostBean;
import com.renritor.instasave.igsave.ins.ui.main.browser.LoginInstagram;

/** MainActivity as the app starts it, its Home tab, and the rating dialog on leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityHomeTest {
    /**
     * The local server's address; TestSupport also sets it as the instagram.url and ads.url
     * properties, so link lookups and ad requests go there.
     */
    private String base;

    @Before
    public void setUp() {
        base = TestSupport.startServer();
    }

    /**
     * A null intent gives a plain launch. The downloader is connected after setup because
     * Robolectric never creates its service on its own, and the idle then runs what creation
     * posted.
     */
    private MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.connectDownloader();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static HomeFragment home(MainActivity activity) {
        return TestSupport.fragment(activity, HomeFragment.class);
    }

    private static String text(HomeFragment home, int id) {
        // findCachedViewById returns a plain View, so it is cast to read the text.
        return ((TextView) home.findCachedViewById(id)).getText().toString();
    }

    /**
     * Fills the field and then clicks search, in the order a user would.
     */
    private static void search(HomeFragment home, String url) {
        home.editText.setText(url);
        home.requireView().findViewById(R.id.search).performClick();
    }

    /**
     * Waits up to 30 s because the lookup and download run off the main thread.
     */
    private static void waitForToast(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 30000);
    }

    @Test
    public void opensOnHomeWithThreeTabs() {
        MainActivity activity = start(null);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals("Browser", tabs.getTabAt(1).getText().toString());
        assertEquals("Downloads", tabs.getTabAt(2).getText().toString());
        // Home, at index 0, is the current page and is already resumed after setup.
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertTrue(home(activity).isResumed());
        assertNotNull(activity.findViewById(R.id.drawer_layout));
    }

    @Test
    public void searchedLinkFillsTheCardSavesAndOpensTheViewerAfterTheAd() {
        MainActivity activity = start(null);
        HomeFragment home = home(activity);
        // The server's post for this code has the name sunny.days and the caption Yellow
        // afternoon, as the checks below expect.
        search(home, base + "/p/DjsonImage1/");
        waitForToast("Downloaded");
        ImageView image = (ImageView) home.findCachedViewById(R.id.image);
        // The image is filled in after the toast, so it gets its own wait.
        TestSupport.waitFor(() -> image.getDrawable() != null, 10000);
        assertEquals(View.VISIBLE, home.cardview.getVisibility());
        assertEquals("sunny.days", text(home, R.id.name));
        assertEquals("Yellow afternoon", text(home, R.id.content));
        assertEquals(View.INVISIBLE, home.findCachedViewById(R.id.manypic_rt).getVisibility());
        // The saved post is at the head of the repository queue.
        PostBean saved = ((MyApp) activity.getApplication()).getAppContainer().downloadHelper.postRepository.queue.getFirst();
        assertEquals(base + "/p/DjsonImage1/", saved.url);

        // the card opens the viewer: the loaded interstitial first, the post once it is closed
        assertNotNull(AppHelper.interstitialAd);
        // Empties the list of started activities, so the next read shows only what the card click
        // starts.
        while (shadowOf(activity.getApplication()).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        // The click shows the interstitial, which clears AppHelper.interstitialAd, and holds back
        // the viewer.
        home.cardview.performClick();
        assertNull("the interstitial was shown", AppHelper.interstitialAd);
        assertNull("the viewer waits for the ad", shadowOf(activity.getApplication()).getNextStartedActivity());
        // Idling lets the ad's close run; the viewer is started only after that.
        shadowOf(Looper.getMainLooper()).idle();
        Intent viewer = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(saved.url, viewer.getStringExtra("url"));
    }

    @Test
    public void pasteTakesTheClipboardAndAnInvalidLinkTurnsRed() {
        MainActivity activity = start(null);
        HomeFragment home = home(activity);
        View paste = home.requireView().findViewById(R.id.paste);
        // The clipboard is still empty here, so the first paste only shows a toast.
        paste.performClick();
        waitForToast("The clipboard is empty");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "not a link"));
        paste.performClick();
        waitForToast("This is not an Instagram post link");
        assertEquals("not a link", home.editText.getText().toString());
        // The text is kept but shown in R.color.red.
        assertEquals(activity.getColor(R.color.red), home.editText.getCurrentTextColor());
    }

    @Test
    public void threeMediaLinkAsksWhichToDownload() {
        MainActivity activity = start(null);
        HomeFragment home = home(activity);
        search(home, base + "/p/Dthree3Mix1/");
        TestSupport.waitFor(() -> home.selectDialog != null && home.selectDialog.isShowing(), 30000);
        View checkAll = home.selectDialog.findViewById(R.id.checkAll);
        View download = home.selectDialog.findViewById(R.id.button_download);
        RecyclerView grid = home.selectDialog.findViewById(R.id.recyclerView);

        // After the checkAll click nothing is selected, so download is refused with a toast and
        // the dialog stays open.
        checkAll.performClick();
        download.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Select at least one item", ShadowToast.getTextOfLatestToast());
        assertTrue(home.selectDialog.isShowing());

        assertEquals(3, grid.getAdapter().getItemCount());
        // ticked in the reverse of the post's order; saved in the post's order
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        download.performClick();
        waitForToast("Downloaded");
        assertFalse(home.selectDialog.isShowing());
        PostBean saved = ((MyApp) activity.getApplication()).getAppContainer().downloadHelper.postRepository.queue.getFirst();
        assertEquals(2, saved.getMediaUrls().size());
        assertEquals(base + "/media/green.png", saved.getMediaUrls().get(0));
        assertEquals(base + "/media/wave.mp4", saved.getMediaUrls().get(1));
    }

    @Test
    public void sharedLinkReachesHomeAndLoads() {
        // The URL sits inside other words; Share has to take it out of the text.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Look at this https://www.instagram.com/p/DjsonImage1/");
        Share share = Robolectric.buildActivity(Share.class, send).setup().get();
        // Share forwards only the bare URL in the "url" extra.
        Intent forwarded = shadowOf(share).getNextStartedActivity();
        assertEquals("https://www.instagram.com/p/DjsonImage1/", forwarded.getStringExtra("url"));
        // the stand-in serves plain http, which Share does not take: its copy of the post goes in
        MainActivity activity = start(forwarded.putExtra("url", base + "/p/DjsonImage1/"));
        HomeFragment home = home(activity);
        waitForToast("Downloaded");
        assertEquals(base + "/p/DjsonImage1/", home.editText.getText().toString());
        assertEquals("Yellow afternoon", text(home, R.id.content));
    }

    @Test
    public void loginPromptOpensLoginThatStoresTheCookie() {
        MainActivity activity = start(null);
        HomeFragment home = home(activity);
        // This code has no post on the server; without a session cookie, the failure shows
        // loginDialog.
        search(home, base + "/p/NoSuchPost1/");
        TestSupport.waitFor(() -> home.loginDialog != null && home.loginDialog.isShowing(), 30000);
        // Its positive button starts LoginInstagram for a result.
        home.loginDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginInstagram.class.getName(), started.intent.getComponent().getClassName());

        LoginInstagram login = Robolectric.buildActivity(LoginInstagram.class, started.intent).setup().get();
        assertEquals(base + "/accounts/login/", shadowOf(login.webView).getLastLoadedUrl());
        // The cookies are set as a finished login would leave them, then onPageFinished is called
        // directly; LoginInstagram stores the cookie string in keyvalues_v2 and finishes with
        // RESULT_OK.
        CookieManager.getInstance().setCookie(base, "sessionid=s1");
        CookieManager.getInstance().setCookie(base, "ds_user_id=42");
        shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, base + "/");
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.getSharedPreferences("keyvalues_v2", 0).getString("cookie", "").contains("sessionid=s1"));
        // back on Home the link is read again; with a session the failure is now a plain error
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitForToast("An error occurred");
    }

    @Test
    public void backAfterADownloadAsksForARatingAndCloseLeaves() {
        MainActivity first = start(null);
        // hasDownloaded is false after the reset, so no rating dialog is made.
        first.onBackPressed();
        // nothing downloaded yet: back leaves at once
        assertNull(first.ratingDialog);
        assertTrue(first.isFinishing());
        // A second activity within the same test, this time after a download.
        MainActivity activity = start(null);
        search(home(activity), base + "/p/DjsonImage1/");
        waitForToast("Downloaded");
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // After a download, back shows the rating dialog and the activity stays open.
        assertTrue(activity.ratingDialog.isShowing());
        assertFalse(activity.isFinishing());
        // Close dismisses the dialog and leaves the activity.
        activity.ratingDialog.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.ratingDialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
