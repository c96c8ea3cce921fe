/*
 * Bridges InMobi interstitial SDK events to TradPlus adapter listeners. Load results go to the
 * single load listener passed in at construction. Display, dismissal, click and display-failure
 * events are routed per ad: the callback router is asked for the show listener of the interstitial
 * that fired the event, so one listener object can serve several ads. A null listener or router
 * means the event is only logged and dropped.
 */
package com.tradplus.ads.inmobix;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.measurement.a_2;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;

import java.util.Map;

public class IntersititalListenerAdaper extends InterstitialAdEventListener {

    private static final String TAG = "InMobiInterstitial";
    /**
     * Set once in the constructor and receives only load success or failure; when null, load
     * results are just logged.
     */
    private TPLoadAdapterListener mLoadAdapterListener;

    /**
     * Show callbacks reach the app only if the router holds a show listener for the firing
     * interstitial by the time that event arrives.
     */
    private InmobiInterstitialCallbackRouter mCallbackRouter;

    public IntersititalListenerAdaper(TPLoadAdapterListener listener, InmobiInterstitialCallbackRouter callbackRouter) {
        mLoadAdapterListener = listener;
        this.mCallbackRouter = callbackRouter;
    }

    @Override
    public void onAdLoadSucceeded(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo info) {
        super.onAdLoadSucceeded(inMobiInterstitial, info);
        Log.i(TAG, "onAdLoadSucceeded: ");
        if (mLoadAdapterListener != null) {
            // Success is reported with a null argument, so no ad object is passed back through
            // this call.
            mLoadAdapterListener.loadAdapterLoaded(null);
        }
    }

    @Override
    public void onAdLoadFailed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull InMobiAdRequestStatus status) {
        super.onAdLoadFailed(inMobiInterstitial, status);
        Log.i(TAG, "onAdLoadFailed: ");
        if (mLoadAdapterListener != null) {
            // The SDK's request status is converted to a TradPlus error before being forwarded.
            mLoadAdapterListener.loadAdapterLoadFailed(InmobiErrorUtils.getTPError(status));
        }
    }

    @Override
    public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
        Log.i(TAG, "onAdDismissed: ");

        if (mCallbackRouter != null) {
            // The lookup is keyed by the interstitial instance that fired the event, not by any
            // stored field.
            TPShowAdapterListener showListener = mCallbackRouter.getShowListener(inMobiInterstitial);
            if (showListener != null) {
                showListener.onAdClosed();
            }
        }
    }

    @Override
    public void onAdDisplayed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo info) {
        Log.i(TAG, "onAdDisplayed: ");

        if (mCallbackRouter != null) {
            TPShowAdapterListener showListener = mCallbackRouter.getShowListener(inMobiInterstitial);
            if (showListener != null) {
                showListener.onAdShown();
            }
        }
    }

    @Override
    public void onAdDisplayFailed(@NonNull InMobiInterstitial inMobiInterstitial) {
        Log.i(TAG, "onAdDisplayFailed: ");

        if (mCallbackRouter != null) {
            TPShowAdapterListener showListener = mCallbackRouter.getShowListener(inMobiInterstitial);
            if (showListener != null) {
                // The failure text and the show listener are handed to a_2.u rather than a direct
                // listener method.
                a_2.u("Didn't find valid adv.Show Failed", showListener);
            }
        }
    }

    @Override
    public void onAdClicked(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull Map<Object, Object> map) {
        super.onAdClicked(inMobiInterstitial, map);
        Log.i(TAG, "onAdClicked: ");

        if (mCallbackRouter != null) {
            TPShowAdapterListener showListener = mCallbackRouter.getShowListener(inMobiInterstitial);
            if (showListener != null) {
                showListener.onAdClicked();
            }
        }
    }

    @Override
    public void onUserLeftApplication(@NonNull InMobiInterstitial inMobiInterstitial) {
        // Only logged; no listener is told that the user left the app.
        Log.i(TAG, "onUserLeftApplication : ");
    }
}
