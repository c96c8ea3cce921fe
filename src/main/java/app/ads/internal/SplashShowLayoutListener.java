/*
 * Runs the splash ad's show logic once, on the container's first global layout. When
 * splashMgr.a(splashMgr.o) is true, it abandons the show and fires the native ad's VAST error
 * trackers. Otherwise it marks splashMgr as showing and records the impression. With the default
 * impression setting, that goes through AdEvents, the event message, AdConfigManager,
 * ImpressionTracker and the impression callback; otherwise it goes through splashMgr.a(container).
 */
package app.ads.internal;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tp.adx.open.TPInnerNativeAd;
import com.tp.adx.sdk.InnerSplashMgr;
import com.tp.common.InnerImpressionUtils;
import com.tp.vast.VastManager;
import com.tp.vast.VastTracker;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import config.AdConfigManager;
import measurement.AdEvents;

public final class SplashShowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InnerSplashMgr splashMgr;
    public final ViewTreeObserver observer;
    public final ViewGroup container;

    public SplashShowLayoutListener(InnerSplashMgr splashMgr, ViewTreeObserver observer, ViewGroup container) {
        this.splashMgr = splashMgr;
        this.observer = observer;
        this.container = container;
    }

    @Override public void onGlobalLayout() {
        // Removing a listener from a dead observer throws IllegalStateException, so the listener
        // detaches only while the observer is alive.
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(this);
        }

        if (splashMgr.a(splashMgr.o)) {
            Log.v("InnerSDK", "adx native time out");
            TPInnerNativeAd nativeAd = splashMgr.p;
            if (nativeAd != null && nativeAd.getVastVideoConfig() != null) {
                // The set drops empty and duplicate tracker URLs, so each URL is reported once.
                Set<String> urlSet = new HashSet<>();
                List<VastTracker> error = nativeAd.getVastVideoConfig().getErrorTrackers();
                for (VastTracker tracker : error) {
                    if (!TextUtils.isEmpty(tracker.getContent())) {
                        urlSet.add(tracker.getContent());
                    }
                }
                ImpressionTracker.trackErrors(urlSet, "900", VastManager.getVastNetworkMediaUrl(nativeAd.getVastVideoConfig()));
            }
            return;
        }

        Log.i("InnerSDK", "mIsShowing = " + splashMgr.A);
        if (splashMgr.A) {
            return;
        }

        // A is set before any reporting, so a repeated layout callback returns at the check above
        // instead of counting a second impression.
        splashMgr.A = true;
        if (InnerImpressionUtils.isDefaultImpressionSetting(splashMgr.m)) {
            splashMgr.B = container;
            if (splashMgr.k != null) {
                // Loaded is reported before impression on the same AdEvents instance.
                AdEvents adEvents = AdEvents.create(splashMgr.k);
                adEvents.reportLoaded();
                adEvents.reportImpression();
            }

            if (splashMgr.n != null) {
                splashMgr.n.sendShowEndAd(1);
            }

            AdConfigManager.getInstance().trackShow(splashMgr.d());
            ImpressionTracker.trackImpression(splashMgr.o, splashMgr.n, VastManager.getVastNetworkMediaUrl(splashMgr.d()));

            Log.i("InnerSDK", "onShown");
            if (splashMgr.e != null) {
                splashMgr.e.onAdImpression();
            }
        } else {
            splashMgr.a(container);
        }
    }
}
