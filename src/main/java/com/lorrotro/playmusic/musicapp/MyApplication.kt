/*
 * Application class that publishes itself as a process-wide instance and registers an activity
 * tracker once per process. It prepares the app-open ad and applies the saved language to every
 * activity as that activity is created. The language code is read from shared preferences named
 * after the package, with "en" as the default. initLocationCollectionConsent uses appOpenAd, so it
 * must only run after onCreate has assigned it.
 */
package com.lorrotro.playmusic.musicapp

import app.ads.ActivityTracker
import ads.LocationCollectConsent
import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.family.adlib.ad.AppOpenAdDecoration
import config.AdConfigManager
import com.tradplus.ads.open.TradPlusSdk
import java.util.Locale

class MyApplication : Application(), Application.ActivityLifecycleCallbacks {

  override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    val locale =
      Locale(
        getSharedPreferences(packageName, MODE_MULTI_PROCESS)
          .getString(
            "KEY_LANGUAGE",
            "en"
          )
          .toString()
      )
    // Both the application's resources and the new activity's resources get the locale, so strings
    // loaded through either context use the same language; the set holds a single entry when both
    // are the same object.
    for (res in setOf(resources, activity.resources)) {
      res.displayMetrics.also { metrics ->
        res.configuration.also { config ->
          config.setLocale(locale)
          res.updateConfiguration(config, metrics)
        }
      }
    }
  }

  override fun onActivityDestroyed(activity: Activity) {}

  override fun onActivityPaused(activity: Activity) {}

  override fun onActivityResumed(activity: Activity) {}

  override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

  override fun onActivityStarted(activity: Activity) {}

  override fun onActivityStopped(activity: Activity) {}

  companion object {
    lateinit var instance: MyApplication
  }

  override fun onCreate() {
    super.onCreate()
    // This is assigned first so code that reads MyApplication.instance after onCreate finds it;
    // reading it any earlier throws UninitializedPropertyAccessException.
    instance = this
    // The flag stops the tracker from being registered a second time within the same process.
    if (!ActivityTracker.initialized) {
      ActivityTracker.initialized = true
      registerActivityLifecycleCallbacks(ActivityTracker.tracker.value)
    }
    appOpenAd = AppOpenAdDecoration(this).apply { config = AdConfigManager() }
    // The saved language reaches every activity through onActivityCreated above.
    registerActivityLifecycleCallbacks(this)
  }

  /**
   * Runs once the consent step is over: starts the ad SDK once per process, then the app-open ad
   * (whose listener leaves the splash screen when it fails or closes) and the ads-ready action.
   */
  fun initLocationCollectionConsent() {
    if (!LocationCollectConsent.initialized) {
      LocationCollectConsent.initialized = true
      TradPlusSdk.initSdk(this, "YOUR_TRADPLUS_APP_ID")
    }
    appOpenAd.load()
    LocationCollectConsent.onAdsReady?.invoke()
  }

  lateinit var appOpenAd: AppOpenAdDecoration
}
