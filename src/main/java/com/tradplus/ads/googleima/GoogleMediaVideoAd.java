/*
 * Wraps an IMA AdsManager, AdsLoader and AdDisplayContainer as a TPBaseAd so the TradPlus layer
 * can drive a video ad through a single object. The start, pause and resume calls forward to the
 * AdsManager, and the friendly-obstruction calls go to the display container. The clean method
 * destroys the manager, releases the loader and nulls both, so any playback call made after it
 * does nothing. The view getters return null and click registration is empty, so this class
 * supplies no views of its own.
 */
package com.tradplus.ads.googleima;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction;
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPBaseAd;

import java.util.ArrayList;
import java.util.List;

public class GoogleMediaVideoAd extends TPBaseAd {

    private static final String TAG = "GoogleMediaVideo";
    private AdsManager mAdsManager;
    private AdsLoader adsLoader;
    private AdDisplayContainer adDisplayContainer;
    /**
     * Typed as Object here and handed back unchanged by getTPAdVideoPlayer.
     */
    private Object tpVideoAdPlayer;

    public GoogleMediaVideoAd(AdsManager adsManager, AdsLoader adsLoader, AdDisplayContainer adDisplayContainer, Object tpVideoAdPlayer) {
        this.mAdsManager = adsManager;
        this.adsLoader = adsLoader;
        this.adDisplayContainer = adDisplayContainer;
        this.tpVideoAdPlayer = tpVideoAdPlayer;
    }

    @Override
    public void clean() {
        // The manager is nulled after destroy, so a second clean skips it and start, pause and
        // resume become no-ops.
        if (mAdsManager != null) {
            mAdsManager.destroy();
            mAdsManager = null;
        }
        if (adsLoader != null) {
            adsLoader.removeAdsLoadedListener(null);
            adsLoader.removeAdErrorListener(null);
            // The loader is released once and nulled, so repeated clean calls are safe to make.
            adsLoader.release();
            adsLoader = null;
        }
    }

    @Override
    public View getRenderView() {
        return null;
    }

    @Override
    public ViewGroup getCustomAdContainer() {
        return null;
    }

    @Override
    public Object getNetworkObj() {
        // Exposes the raw AdsManager, which is null once clean has run.
        return mAdsManager;
    }

    @Override
    public Object getTPAdVideoPlayer() {
        Log.i(TAG, "getTPAdVideoPlayer: " + tpVideoAdPlayer);
        return tpVideoAdPlayer;
    }

    @Override
    public List<View> getMediaViews() {
        return null;
    }

    @Override
    public TPNativeAdView getTPNativeView() {
        return null;
    }

    @Override
    public void registerFriendlyObstruction(final View view, int purposeType, final String detailedReason) {

        // Maps 0, 1 and 2 to VIDEO_CONTROLS, CLOSE_AD and NOT_VISIBLE; any other value, such as 5
        // or -1, keeps the OTHER default.
        FriendlyObstructionPurpose purpose = FriendlyObstructionPurpose.OTHER;
        if (purposeType == 0) {
            purpose = FriendlyObstructionPurpose.VIDEO_CONTROLS;
        } else if (purposeType == 1) {
            purpose = FriendlyObstructionPurpose.CLOSE_AD;
        } else if (purposeType == 2) {
            purpose = FriendlyObstructionPurpose.NOT_VISIBLE;
        }
        // A final copy is needed because purpose is reassigned above, and the anonymous class
        // below can only capture effectively final locals.
        final FriendlyObstructionPurpose friendlyObstructionPurpose = purpose;

        FriendlyObstruction friendlyObstruction = new FriendlyObstruction() {

            @Override
            public View getView() {
                return view;
            }

            @Override
            public FriendlyObstructionPurpose getPurpose() {
                return friendlyObstructionPurpose;
            }

            @Override
            public String getDetailedReason() {
                return detailedReason;
            }
        };

        // Without a container the obstruction is dropped and only logged, so the caller gets no
        // failure signal.
        if (adDisplayContainer != null) {
            Log.i(TAG, "registerFriendlyObstruction: ");
            adDisplayContainer.registerFriendlyObstruction(friendlyObstruction);
        } else {
            Log.i(TAG, "adDisplayContainer == null, register failed");
        }
    }

    @Override
    public void unregisterAllFriendlyObstructions() {
        if (adDisplayContainer != null) {
            Log.i(TAG, "unregisterAllFriendlyObstructions: ");
            adDisplayContainer.unregisterAllFriendlyObstructions();
        }
    }

    @Override
    public int getNativeAdType() {
        return 0;
    }

    @Override
    public void registerClickView(ViewGroup viewGroup, ArrayList<View> arrayList) {

    }

    @Override
    public void start() {
        // The null check makes playback calls after clean harmless.
        if (mAdsManager != null) {
            Log.i(TAG, "AdsManager start 播放 mAdsManager: " + mAdsManager);
            mAdsManager.start();
        }
    }

    @Override
    public void pause() {
        if (mAdsManager != null) {
            Log.i(TAG, "AdsManager pause 暂停: ");
            mAdsManager.pause();
        }
    }

    @Override
    public void resume() {
        if (mAdsManager != null) {
            Log.i(TAG, "AdsManager resume 继续播放: ");
            mAdsManager.resume();
        }
    }
}
