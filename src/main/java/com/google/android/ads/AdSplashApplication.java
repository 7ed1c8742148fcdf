/*
 * Prepares the app process: on creation it registers itself for activity callbacks, starts the
 * Mobile Ads SDK, observes the process lifecycle, then creates the shared AppOpenAdManager. Only
 * onActivityStarted acts, checking that manager exists.
 */
package com.google.android.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Objects;

public class AdSplashApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks,
    LifecycleObserver {
  public AppOpenAdManager appOpenAdManager;

  public void onCreate() {
    super.onCreate();
    registerActivityLifecycleCallbacks(this);
    MobileAds.initialize(this, AdSplashApplication::handleInitializationStatus);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    // onActivityStarted requires this field to be set and throws NullPointerException otherwise.
    appOpenAdManager = new AppOpenAdManager();
  }

  /**
   * Passed to MobileAds.initialize as its completion listener; the status it receives is ignored.
   */
  public static final void handleInitializationStatus(InitializationStatus status) {}

  public void onActivityCreated(Activity activity, Bundle bundle) {
  }

  public void onActivityDestroyed(Activity activity) {
  }

  public void onActivityPaused(Activity activity) {
  }

  public void onActivityResumed(Activity activity) {
  }

  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
  }

  public void onActivityStarted(Activity activity) {
    Objects.requireNonNull(appOpenAdManager);
  }

  public void onActivityStopped(Activity activity) {
  }

  /**
   * Runs when the process lifecycle reaches ON_START, when the app comes to the foreground.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public final void onMoveToForeground() {}


  /**
   * Non-static, so each instance holds a reference to its enclosing application.
   */
  public final class AppOpenAdManager {


  }


}
