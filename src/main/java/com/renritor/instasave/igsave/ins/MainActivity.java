package com.renritor.instasave.igsave.ins;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.Purchase;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.tabs.TabLayout;

import app.ads.AdItem;
import app.ads.AppHelper;
import app.ads.BillingActivity;
import app.ads.AdContainerDismissListener;
import app.ads.DialogCloseListener;
import app.ads.DisableAdsListener;
import app.ads.FetchAdsRunnable;
import app.ads.InterstitialLoadCallback;
import app.ads.PrefsHolder;
import app.ads.PrivacyOpenListener;
import app.ads.RefreshRunnable;
import app.ads.StoreLinkListener;
import app.ads.VipResetRunnable;
import app.browser.ui.AdErrorListener;
import app.browser.ui.DownloadsPagerAdapter;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: toolbar, drawer, and the Home, browser and Downloads tabs. Leaving after a
 * download in this run asks for a rating first.
 */
public final class MainActivity extends BillingActivity {
    // the in-house banner's ads and views; the ads code fills and shows them
    public static List<AdItem> adList;
    /**
     * Bound to the main looper: runnables posted from billing or worker threads run on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<ObjectAnimator> mObjAnimatorList = new ArrayList<>();
    public RelativeLayout adView;
    public TextView adName;
    public TextView adText;
    public ImageView adImage;

    public CustomViewPager viewPager;
    // a link shared into the app (Share's "url" extra), loaded once by Home
    public String pendingShareText;
    public Dialog ratingDialog;
    public MenuItem vipMenuItem;
    // set once a download finished in this run
    public boolean activityFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.main_drawer_open, R.string.main_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Called after the listener is added, so the drawer icon starts in step with the drawer.
        toggle.syncState();

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new DownloadsPagerAdapter(this, getSupportFragmentManager()));
        TabLayout tabs = findViewById(R.id.tabs);
        // The tabs take their titles from the pager's adapter, so the adapter is set first.
        tabs.setupWithViewPager(viewPager);

        adView = findViewById(R.id.ad_view);
        adName = findViewById(R.id.ad_name);
        adText = findViewById(R.id.ad_text);
        adImage = findViewById(R.id.ad_image);
        // the banner fades in once filled (ShowAdRunnable); a click opens the ad's store page
        mObjAnimatorList.add(ObjectAnimator.ofFloat(adView, "alpha", 0f, 1f).setDuration(500));
        adView.setOnClickListener(new StoreLinkListener(this));
        findViewById(R.id.nav_privacy).setOnClickListener(new PrivacyOpenListener(this));

        // Null when the screen is opened without the extra.
        pendingShareText = getIntent().getStringExtra("url");

        if (!AppHelper.hideAds) {
            // Retrofit's build throws when the base URL does not end with a slash.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppHelper.getAdsUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            // On its own thread, since Android forbids network calls on the main thread.
            new Thread(new FetchAdsRunnable(retrofit, this)).start();
        }
        // The interstitial is loaded whatever hideAds says.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(),
                new InterstitialLoadCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Held for refresh, which may run before the menu exists and checks for null.
        vipMenuItem = menu.findItem(R.id.action_vip);
        vipMenuItem.setVisible(AppHelper.isVip);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_remove_ads) {
            // the billing flow runs in a coroutine; with billing unavailable it does nothing
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> purchaseSubscription(getNoAdsProductId(), continuation));
            return true;
        }
        if (item.getItemId() == R.id.action_ads_off) {
            showAdsOffDialog();
            return true;
        }
        if (item.getItemId() == R.id.action_help) {
            startActivity(new Intent(this, HelpActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The ads-off choice: a dialog with a native ad in its container, whose button turns ads off.
     * When it goes, the container is emptied and the screen follows the ads state.
     */
    public void showAdsOffDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_ads_off, null);
        // The container goes in a Ref so the dismiss listener reads the same one.
        Ref.ObjectRef adContainer = new Ref.ObjectRef();
        adContainer.element = view.findViewById(R.id.ads_off_container);
        TemplateView template = view.findViewById(R.id.ads_off_template);
        // The native ad fills the template whenever it arrives; a failure goes to AdErrorListener.
        new AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forNativeAd(template::setNativeAd)
                .withAdListener(new AdErrorListener())
                .build()
                .loadAd(new AdRequest.Builder().build());
        AdContainerDismissListener emptyContainer = new AdContainerDismissListener(adContainer);
        // Both buttons and a cancel end in the dismiss listener, so the container is always
        // emptied and the screen refreshed.
        new AlertDialog.Builder(this)
                .setTitle(R.string.ads_off_title)
                .setView(view)
                .setPositiveButton(R.string.ads_off_button, DisableAdsListener.instance)
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> {
                    emptyContainer.onDismiss(dialog);
                    refresh();
                })
                .show();
    }

    /**
     * The Boolean is unboxed, so a null flag throws.
     */
    public void setActivityFlag(Boolean flag) {
        this.activityFlag = flag;
    }

    /** Brings the screen in line with the VIP state. */
    public void refresh() {
        if (vipMenuItem != null) {
            vipMenuItem.setVisible(AppHelper.isVip);
        }
        // ads off (chosen, or with VIP) hides the banner and Home's native ad
        if (AppHelper.hideAds) {
            adView.setVisibility(View.GONE);
            // Null while Home's view is not attached, hence the check.
            View nativeAd = findViewById(R.id.template_view);
            if (nativeAd != null) {
                nativeAd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The first back after a download shows the rating dialog; its close button leaves through
     * the back-press dispatcher.
     */
    @Override
    public void onBackPressed() {
        // ratingDialog is never cleared, so the dialog shows once per activity; any later back
        // leaves.
        if (activityFlag && ratingDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.dialog_rating, null);
            view.findViewById(R.id.close).setOnClickListener(new DialogCloseListener(this));
            ratingDialog = new AlertDialog.Builder(this).setView(view).create();
            ratingDialog.show();
            return;
        }
        // With no download in this run, back leaves at once.
        super.onBackPressed();
    }

    // The billing callbacks come on billing or coroutine threads: the UI work is posted.
    @Override
    public void onNoPurchasesFound() {
        handler.post(new VipResetRunnable(this));
    }

    @Override
    public void onPurchaseCompleted(Purchase it) {
        // setVip posts its own refresh, so this callback may come on any thread.
        setVip();
    }

    @Override
    public void onPurchaseError() {
        AppHelper.showToast(R.string.ads_purchase_error);
    }

    @Override
    public void onPurchaseAlreadyAcknowledged(Purchase purchase) {
        setVip();
    }

    /** A paid remove-ads subscription: VIP (kept as "vip" in the prefs), and no ads. */
    private void setVip() {
        // Both flags are set before RefreshRunnable is posted, so refresh sees them.
        AppHelper.isVip = true;
        AppHelper.setAdsEnabled(false);
        // Opened here, under the same file name, if no other code opened it yet.
        if (PrefsHolder.prefs == null) {
            PrefsHolder.prefs = getApplicationContext().getSharedPreferences("keyvalues_v2", Context.MODE_PRIVATE);
        }
        // commit writes before returning, so "vip" is kept even if the app stops next.
        PrefsHolder.prefs.edit().putBoolean("vip", true).commit();
        handler.post(new RefreshRunnable(this));
    }
}
