/*
 * Starts MainActivity under Robolectric and checks the banner and native ad, the ads-off dialog,
 * and the app-open ad that MyApp handles on coming to the foreground. It also covers the
 * remove-ads subscription through the activity's billing client and purchase listener, and the
 * help and privacy screens. Ad and VIP state lives in static AppHelper fields and in preferences.
 * resetAds therefore clears it before and after every test, and each test calls start itself.
 */
package com.renritor.instasave.igsave.ins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.ads.AppHelper;
import app.ads.PrefsHolder;

/** The banner, the ads-off choice, the app-open ad, the remove-ads subscription, help and privacy. */
@RunWith(RobolectricTestRunner.class)
public class AdsBillingTest {
    private ShadowApplication app;
    private MainActivity activity;

    @Before
    @After
    public void resetAds() {
        // The server starts first so the activity, started later by each test, can load from it.
        TestSupport.startServer();
        AppHelper.setAdsEnabled(true);
        AppHelper.isVip = false;
        AppHelper.isAdShowing = false;
        // Drops any preferences object held over from a previous test.
        PrefsHolder.prefs = null;
    }

    /** Starts MainActivity; the banner (from the stand-in's list), Home's native ad and the menu are up. */
    private void start() {
        app = shadowOf(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits up to 20 seconds, because the banner, the native ad and the vip menu item are all
        // filled in asynchronously.
        TestSupport.waitFor(() -> activity.adView.getVisibility() == View.VISIBLE && nativeAd() != null
                && nativeAd().getVisibility() == View.VISIBLE && activity.vipMenuItem != null, 20000);
        // Each call pops one started intent, so the loop empties the queue. Later
        // getNextStartedActivity calls then see only what the test itself opens.
        while (app.getNextStartedActivity() != null) {
            // drop what the start opened
        }
    }

    private View nativeAd() {
        return activity.findViewById(R.id.template_view);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerShowsFirstAdOfTheList_clickOpensItsStorePage() {
        start();
        assertEquals("Reel Saver", activity.adName.getText().toString());
        assertEquals("Save reels and stories in one tap", activity.adText.getText().toString());
        activity.adView.performClick();
        // The banner click must open the ad's store page with ACTION_VIEW, aimed at the store
        // app's package.
        Intent store = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.reelsaver", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void adsOffChoiceHidesNativeAdAndBanner_andNoAppOpenAd() {
        start();
        shadowOf(activity).clickMenuItem(R.id.action_ads_off);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup container = dialog.findViewById(R.id.ads_off_container);
        // Before confirming, the container holds one row with a single child; after confirming,
        // the container itself is emptied.
        assertEquals(1, ((ViewGroup) container.getChildAt(0)).getChildCount());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button sets all three ad flags together.
        assertTrue(AppHelper.isAdBlocked && AppHelper.hideAds && AppHelper.adClosed);
        assertEquals(View.GONE, activity.adView.getVisibility());
        assertEquals(View.GONE, nativeAd().getVisibility());
        assertEquals(0, container.getChildCount());

        MyApp myApp = (MyApp) activity.getApplication();
        // Two foreground moves are made: in the next test the first loads an app-open ad and the
        // second shows it. With ads off, nothing shows.
        myApp.onMoveToForeground();
        idle();
        myApp.onMoveToForeground();
        assertFalse(AppHelper.isAdShowing);
    }

    @Test
    public void appOpenAdLoadsOnComingToForeground_showsOnTheNext() {
        start();
        MyApp myApp = (MyApp) activity.getApplication();
        assertSame(activity, myApp.currentActivity);
        myApp.onMoveToForeground();
        idle();
        // The first foreground only loads the ad into appOpenAdManager. The second shows it and
        // raises isAdShowing. Once the main looper idles, the ad is used up and the flag drops
        // back.
        assertNotNull(myApp.appOpenAdManager.appOpenAd);
        myApp.onMoveToForeground();
        assertTrue(AppHelper.isAdShowing);
        idle();
        assertNull(myApp.appOpenAdManager.appOpenAd);
        assertFalse(AppHelper.isAdShowing);
    }

    @Test
    public void billingAtStartLeavesVipOff_removeAdsItemDoesNotPay() throws Exception {
        start();
        // The client is not ready under Robolectric, so VIP is off from the start.
        assertFalse(activity.getBillingClient().isReady());
        assertFalse(AppHelper.isVip);
        assertFalse(activity.vipMenuItem.isVisible());
        shadowOf(activity).clickMenuItem(R.id.action_remove_ads);
        // Ten 30 ms sleeps, with the main looper idled after each, give any asynchronous billing
        // callback time to land before the checks.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            idle();
        }
        assertFalse(AppHelper.isVip);
        assertFalse(activity.vipMenuItem.isVisible());
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
    }

    @Test
    public void ownCompletedPurchaseTurnsVipOnAndHidesAds_emptyListResetsIt_errorToasts() throws Exception {
        start();
        // purchaseState 1 is the purchased state in the Play Billing library, and the purchase is
        // not yet acknowledged.
        Purchase purchase = new Purchase("{\"productId\":\"ig_no_ads_monthy\",\"purchaseToken\":\"t1\","
                + "\"purchaseState\":1,\"acknowledged\":false}", "signature");
        // Response code 0 is BillingResponseCode.OK, so the listener treats the list as a
        // successful update.
        activity.getPurchaseListener().onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(0).build(), Collections.singletonList(purchase));
        idle();
        assertTrue(AppHelper.isVip);
        assertTrue(activity.vipMenuItem.isVisible());
        // VIP is persisted under vip in the keyvalues_v2 preferences.
        assertTrue(activity.getSharedPreferences("keyvalues_v2", 0).getBoolean("vip", false));
        assertEquals(View.GONE, activity.adView.getVisibility());
        assertEquals(View.GONE, nativeAd().getVisibility());

        activity.onNoPurchasesFound();
        idle();
        assertFalse(AppHelper.isVip);
        assertFalse(activity.vipMenuItem.isVisible());
        // The default of true here means only a stored false passes.
        assertFalse(activity.getSharedPreferences("keyvalues_v2", 0).getBoolean("vip", true));

        activity.onPurchaseError();
        idle();
        assertEquals(activity.getString(R.string.ads_purchase_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpFromTheMenuAndPrivacyFromTheDrawerOpenWithTextsAndPage() {
        start();
        shadowOf(activity).clickMenuItem(R.id.action_help);
        Intent help = app.getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // Robolectric records the started intent but does not launch it, so the help screen is
        // built from that intent by hand.
        HelpActivity helpScreen = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        assertTrue(((TextView) helpScreen.findViewById(R.id.how_to_use_story)).getText().toString()
                .startsWith("To download a post or a story, open it in Instagram"));
        assertTrue(((TextView) helpScreen.findViewById(R.id.how_to_use_post)).getText().toString()
                .startsWith("To download a post, open it in Instagram"));

        // Privacy is reached from the drawer's item, not from the options menu.
        activity.findViewById(R.id.nav_privacy).performClick();
        Intent privacy = app.getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        assertEquals(page.getString(R.string.privacy), page.getTitle().toString());
        // The privacy screen shows its page in a WebView, and the shadow records the last URL
        // loaded.
        assertEquals("https://docs.example/privacy-policy", shadowOf(page.webView).getLastLoadedUrl());
    }
}
