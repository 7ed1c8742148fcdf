package com.renritor.instasave.igsave.ins;

import android.animation.ObjectAnimator;
import android.app.Dialog;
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
import com.google.android.material.tabs.TabLayout;

import app.ads.AdItem;
import app.ads.AppHelper;
import app.ads.BillingActivity;
import app.ads.DialogCloseListener;
import app.browser.ui.DownloadsPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: toolbar, drawer, and the Home, browser and Downloads tabs. Leaving after a
 * download in this run asks for a rating first.
 */
public final class MainActivity extends BillingActivity {
    // the in-house banner's ads and views; the ads code fills and shows them
    public static List<AdItem> adList;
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
        toggle.syncState();

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new DownloadsPagerAdapter(this, getSupportFragmentManager()));
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);

        adView = findViewById(R.id.ad_view);
        adName = findViewById(R.id.ad_name);
        adText = findViewById(R.id.ad_text);
        adImage = findViewById(R.id.ad_image);

        pendingShareText = getIntent().getStringExtra("url");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        vipMenuItem = menu.findItem(R.id.action_vip);
        vipMenuItem.setVisible(AppHelper.isVip);
        return true;
    }

    public void setActivityFlag(Boolean flag) {
        this.activityFlag = flag;
    }

    /** Brings the screen in line with the VIP state. */
    public void refresh() {
        if (vipMenuItem != null) {
            vipMenuItem.setVisible(AppHelper.isVip);
        }
    }

    /**
     * The first back after a download shows the rating dialog; its close button leaves through
     * the back-press dispatcher.
     */
    @Override
    public void onBackPressed() {
        if (activityFlag && ratingDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.dialog_rating, null);
            view.findViewById(R.id.close).setOnClickListener(new DialogCloseListener(this));
            ratingDialog = new AlertDialog.Builder(this).setView(view).create();
            ratingDialog.show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onNoPurchasesFound() {
    }

    @Override
    public void onPurchaseCompleted(Purchase it) {
    }

    @Override
    public void onPurchaseError() {
    }

    @Override
    public void onPurchaseAlreadyAcknowledged(Purchase purchase) {
    }
}
