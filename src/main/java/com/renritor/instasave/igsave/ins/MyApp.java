/*
 * Application class that stores the application context in a static field and sets up the app
 * container, the WebView data directory, library startup and the Mobile Ads SDK. It also shows an
 * app-open ad when the process comes to the foreground. It listens to each activity start, to
 * remember the activity an ad can be shown on, and to the process lifecycle, whose ON_START calls
 * onMoveToForeground. AppOpenAdManager holds the loaded ad with its load time and the isLoading
 * and isShowingAd flags. Asking it to show an ad when none is available starts a load instead, so
 * a later foreground return can show it.
 */
package com.renritor.instasave.igsave.ins;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;

import app.ads.AppContainer;
import app.ads.AppHelper;
import app.setup.LibraryInitializer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/** @noinspection CallToPrintStackTrace*/
public final class  MyApp extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Set in onCreate and read through getAppContext, which throws if it is called before onCreate
     * has run.
     */
    public static Context gContext;

    /** Returns the application context. */
    public static final Context getAppContext() {
        if (gContext != null) {
            return gContext;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("gContext");
            // Never reached, because the call above always throws; it only tells the compiler that
            // the method cannot fall through.
            throw null;
        }
    }

    public static Context getContext() { return getAppContext(); }

    public void onCreate() {
        super.onCreate();
        Context applicationContext = this.getApplicationContext();
        // Set first in onCreate so the code that runs later in onCreate can already call
        // getAppContext.
        gContext = applicationContext;
        this.setAppContainer(new AppContainer());
        configureWebViewDataDirectory();
        LibraryInitializer.initialize(this.getApplicationContext());

        this.registerActivityLifecycleCallbacks(this);
        MobileAds.initialize(this, MyApp::onMobileAdsInitialized);
        ((ProcessLifecycleOwner) ProcessLifecycleOwner.get()).getLifecycle().addObserver(this);
        // Created last; until then onActivityStarted throws because this field is still null.
        this.appOpenAdManager = new AppOpenAdManager();
    }

    public final void configureWebViewDataDirectory() {

        try {
            // Give WebView a separate data directory in secondary processes.
            if (Build.VERSION.SDK_INT >= 28) {
                String processName = Application.getProcessName();
                // Only the main process, whose name equals the package name, keeps the default
                // directory. Every other process gets its own suffix, because on API 28 and later
                // WebView does not allow several processes to share one data directory.
                boolean isSupportProcessName = !Intrinsics.areEqual(getPackageName(), processName);
                if (isSupportProcessName) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final AppContainer getAppContainer() {
        AppContainer container = this.appContainer;
        if (container != null) {
            return container;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appContainer");

            throw null;
        }
    }

    public final void setAppContainer(AppContainer appContainer) {
        this.appContainer = appContainer;
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityStarted(Activity activity) {
        if (this.appOpenAdManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appOpenAdManager");
            throw null;
        }
        // the activity the app-open ad shows on when the app comes to the foreground
        if (!this.appOpenAdManager.isShowingAd) {
            // Not updated while an ad is showing, so currentActivity keeps the activity the ad was
            // launched from.
            this.currentActivity = activity;
        }

    }

    public void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(
            value = Lifecycle.Event.ON_START
    )
    public final void onMoveToForeground() {

        // the first time loads the ad; a later return to the app shows it
        if (this.currentActivity != null) {
            // The listener only clears AppHelper.isAdShowing when the ad closes. A not-ready ad
            // needs no action here because showAdIfAvailable starts the load itself.
            this.appOpenAdManager.showAdIfAvailable(this.currentActivity, new OnShowAdCompleteListener() {
                public void onAdNotReady() {
                }

                public void onAdDismissed() {
                    AppHelper.isAdShowing = false;
                }
            });
        }
    }

    public Activity currentActivity;

    public AppContainer appContainer;

    public static final void onMobileAdsInitialized(InitializationStatus it) {
    }

    public AppOpenAdManager appOpenAdManager;

    public final class AppOpenAdManager {

        public final boolean isAdAvailable() {
            if (appOpenAd != null) {
                // Example: an ad loaded 14,400,000 ms (four hours) ago or earlier counts as
                // unavailable, and so does any ad while AppHelper.isAdBlocked is set.
                if ((new Date().getTime() - loadTimeMillis) < 14400000)
                    if (!AppHelper.isAdBlocked)
                        return true;
            }
            return false;

        }

        public final void showAdIfAvailable(Activity activity,
                                            OnShowAdCompleteListener onShowAdCompleteListener) {
            // Prevents a second show while the first ad is still on screen, for example when
            // ON_START fires again.
            if (this.isShowingAd) {
                Log.d("ads", "The app open ad is already showing.");
            } else {
                if (!isAdAvailable()) {
                    Log.d("ads", "The app open ad is not ready yet.");
                    onShowAdCompleteListener.onAdNotReady();
                    loadAd(activity);
                } else {
                    Log.d("ads", "Will show ad.");
                    appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        public void onAdDismissedFullScreenContent() {
                            // The shown ad is dropped on dismiss or failure, so isAdAvailable
                            // turns false and the next foreground return loads a fresh one.
                            appOpenAd = null;
                            isShowingAd = false;
                            Log.d("ads", "onAdDismissedFullScreenContent.");
                            onShowAdCompleteListener.onAdDismissed();
                        }

                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            isShowingAd = false;
                            Log.d("ads", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                            onShowAdCompleteListener.onAdDismissed();
                            AppOpenAdManager.this.loadAd(activity);
                        }

                        public void onAdShowedFullScreenContent() {
                            Log.d("ads", "onAdShowedFullScreenContent.");
                        }
                    });
                    // Both flags are set before show, so any activity start or foreground event
                    // that comes during the ad sees it as showing.
                    AppHelper.isAdShowing = true;
                    isShowingAd = true;
                    appOpenAd.show(activity);
                }
            }
        }

        public final void loadAd(Context context) {
            // isLoading stops a second request while one is in flight, and an ad that is still
            // valid is not reloaded.
            if (!isLoading && !isAdAvailable()) {
                isLoading = true;
                AdRequest request = (new AdRequest.Builder()).build();
                AppOpenAd.load(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request, 1,
                        new AppOpenAd.AppOpenAdLoadCallback() {
                            public void onAdLoaded(AppOpenAd ad) {
                                appOpenAd = ad;
                                isLoading = false;
                                // Recorded on success only; isAdAvailable measures the ad's age
                                // from this time.
                                loadTimeMillis = (new Date()).getTime();
                                Log.d("ads", "onAdLoaded.");
                            }

                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                isLoading = false;
                                Log.d("ads", "onAdFailedToLoad: " + loadAdError.getMessage());
                            }
                        });
            }
        }

        public AppOpenAdManager() {
        }

        public AppOpenAd appOpenAd;

        public boolean isLoading;

        public boolean isShowingAd;

        public long loadTimeMillis;

    }

    public interface OnShowAdCompleteListener {
        void onAdNotReady();

        void onAdDismissed();
    }


}
