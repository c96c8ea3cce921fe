/*
 * Implements IMA's VideoAdPlayer by delegating to a TPVideoAdPlayer and translating between IMA's
 * AdMediaInfo and TradPlus's TPAdMediaInfo. loadAd creates one TPAdMediaInfo for each IMA media
 * item and records the pair in two maps, each keyed by the string form of one object's hashCode.
 * playAd, pauseAd and stopAd look up the TradPlus item from the IMA one. A single bridge callback
 * maps TradPlus events back to the IMA item and fans them out to every registered IMA callback. An
 * item must therefore pass through loadAd first; play, pause, stop and events for an item that was
 * never loaded are silently ignored.
 */
package com.tradplus.ads.googleima;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.bean.TPAdMediaInfo;
import com.tradplus.ads.base.common.TPVideoAdPlayer;
import com.tradplus.ads.base.common.TPVideoProgressUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleVideoAdPlayerAdapter implements VideoAdPlayer {

    private final String TAG = "GoogleVideoAdPlayer";
    /**
     * Holds the IMA callbacks registered through addCallback; every bridged event is delivered to
     * each of them in insertion order.
     */
    private final List<VideoAdPlayerCallback> adCallbacks = new ArrayList<>();
    private TPVideoAdPlayer tpVideoAdPlayer;
    /**
     * Created once in the constructor; this same instance is added to and removed from the
     * TradPlus player.
     */
    private TPVideoAdPlayer.TPVideoAdPlayerCallback tpVideoAdPlayerCallback;
    /**
     * Maps "" + TPAdMediaInfo.hashCode() to the IMA item and is read by the bridge to turn
     * TradPlus events back into IMA ones.
     */
    private Map<String, AdMediaInfo> adMediaInfoMap = new HashMap<>();
    /**
     * Reverse of the map above, keyed by "" + AdMediaInfo.hashCode(); a later loadAd for an object
     * with an equal hash code replaces the earlier pairing.
     */
    private Map<String, TPAdMediaInfo> imaInfoMap = new HashMap<>();
    private boolean isGoogleVideoAdPlayerAdapter;

    public GoogleVideoAdPlayerAdapter(TPVideoAdPlayer tpVideoAdPlayer) {
        this.tpVideoAdPlayer = tpVideoAdPlayer;
        tpVideoAdPlayerCallback = new TPVideoAdPlayer.TPVideoAdPlayerCallback() {
            @Override
            public void onAdProgress(TPAdMediaInfo tpAdMediaInfo, TPVideoProgressUpdate tpVideoProgressUpdate) {
                // Unlike the other events, progress skips the URL check but needs a non-null
                // update; for example, current 3000 and duration 15000 become new
                // VideoProgressUpdate(3000, 15000) for each callback.
                for (VideoAdPlayerCallback videoAdPlayerCallback : adCallbacks) {
                    if (tpAdMediaInfo != null) {
                        Object o = adMediaInfoMap.get("" + tpAdMediaInfo.hashCode());
                        if (o != null && o instanceof AdMediaInfo) {
                            AdMediaInfo adMediaInfo = (AdMediaInfo) o;
                            if (tpVideoProgressUpdate != null) {
                                videoAdPlayerCallback.onAdProgress(adMediaInfo, new VideoProgressUpdate(tpVideoProgressUpdate.getCurrentTimeMs(), tpVideoProgressUpdate.getDurationMs()));
                            }
                        }
                    }
                }
            }

            @Override
            public void onBuffering(TPAdMediaInfo tpAdMediaInfo) {
                for (VideoAdPlayerCallback videoAdPlayerCallback : adCallbacks) {
                    // An event is dropped when the info is null, its URL is empty, or it has no
                    // entry because it never went through loadAd.
                    if (tpAdMediaInfo != null && !TextUtils.isEmpty(tpAdMediaInfo.getUrl())) {
                        Object o = adMediaInfoMap.get("" + tpAdMediaInfo.hashCode());
                        if (o != null && o instanceof AdMediaInfo) {
                            AdMediaInfo adMediaInfo = (AdMediaInfo) o;
                            videoAdPlayerCallback.onBuffering(adMediaInfo);
                        }
                    }
                }
            }

            @Override
            public void onContentComplete() {
                Log.i(TAG, "onContentComplete: ");
                // Content completion names no media item, so it is forwarded to every callback
                // without a map lookup.
                for (VideoAdPlayerCallback videoAdPlayerCallback : adCallbacks) {
                    videoAdPlayerCallback.onContentComplete();
                }
            }

            @Override
            public void onEnded(TPAdMediaInfo tpAdMediaInfo) {
                Log.i(TAG, "onEnded: ");
                for (VideoAdPlayerCallback videoAdPlayerCallback : adCallbacks) {
                    if (tpAdMediaInfo != null && !TextUtils.isEmpty(tpAdMediaInfo.getUrl())) {
                        Object o = adMediaInfoMap.get("" + tpAdMediaInfo.hashCode());
                        if (o != null && o instanceof AdMediaInfo) {
                            AdMediaInfo adMediaInfo = (AdMediaInfo) o;
                            videoAdPlayerCallback.onEnded(adMediaInfo);
                        }
                    }
                }
            }

            @Override
            public void onError(TPAdMediaInfo tpAdMediaInfo) {
                Log.i(TAG, "onError: ");
                for (VideoAdPlayerCallback videoAdPlayerCallback : adCallbacks) {
                    if (tpAdMediaInfo != null && !TextUtils.isEmpty(tpAdMediaInfo.getUrl())) {
                        Object o = adMediaInfoMap.get("" + tpAdMediaInfo.hashCode());
                        if (o != null && o instanceof AdMediaInfo) {
                            AdMediaInfo adMediaInfo = (AdMediaInfo) o;
                            videoAdPlayerCallback.onError(adMediaInfo);
                        }
                    }
                }
            }

            @Override
            public void onLoaded(TPAdMediaInfo tpAdMediaInfo) {
                Log.e(TAG, "onLoaded tpAdMediaInfo: " + tpAdMediaInfo);
                for (VideoAdPlayerCallback videoAdPlayerCallback : adCallbacks) {
                    if (tpAdMediaInfo != null && !TextUtils.isEmpty(tpAdMediaInfo.getUrl())) {
                        Object o = adMediaInfoMap.get("" + tpAdMediaInfo.hashCode());
                        if (o != null && o instanceof AdMediaInfo) {
                            AdMediaInfo adMediaInfo = (AdMediaInfo) o;
                            videoAdPlayerCallback.onLoaded(adMediaInfo);
                        }
                    }
                }
            }

            @Override
            public void onPause(TPAdMediaInfo tpAdMediaInfo) {
                for (VideoAdPlayerCallback videoAdPlayerCallback : adCallbacks) {
                    if (tpAdMediaInfo != null && !TextUtils.isEmpty(tpAdMediaInfo.getUrl())) {
                        Object o = adMediaInfoMap.get("" + tpAdMediaInfo.hashCode());
                        if (o != null && o instanceof AdMediaInfo) {
                            AdMediaInfo adMediaInfo = (AdMediaInfo) o;
                            videoAdPlayerCallback.onPause(adMediaInfo);
                        }
                    }
                }
            }

            @Override
            public void onPlay(TPAdMediaInfo tpAdMediaInfo) {
                for (VideoAdPlayerCallback videoAdPlayerCallback : adCallbacks) {
                    if (tpAdMediaInfo != null && !TextUtils.isEmpty(tpAdMediaInfo.getUrl())) {
                        Object o = adMediaInfoMap.get("" + tpAdMediaInfo.hashCode());
                        if (o != null && o instanceof AdMediaInfo) {
                            AdMediaInfo adMediaInfo = (AdMediaInfo) o;
                            videoAdPlayerCallback.onPlay(adMediaInfo);
                        }
                    }
                }
            }

            @Override
            public void onResume(TPAdMediaInfo tpAdMediaInfo) {
                for (VideoAdPlayerCallback videoAdPlayerCallback : adCallbacks) {
                    if (tpAdMediaInfo != null && !TextUtils.isEmpty(tpAdMediaInfo.getUrl())) {
                        Object o = adMediaInfoMap.get("" + tpAdMediaInfo.hashCode());
                        if (o != null && o instanceof AdMediaInfo) {
                            AdMediaInfo adMediaInfo = (AdMediaInfo) o;
                            videoAdPlayerCallback.onResume(adMediaInfo);
                        }
                    }
                }
            }

            @Override
            public void onVolumeChanged(TPAdMediaInfo tpAdMediaInfo, int percentage) {
                for (VideoAdPlayerCallback videoAdPlayerCallback : adCallbacks) {
                    if (tpAdMediaInfo != null && !TextUtils.isEmpty(tpAdMediaInfo.getUrl())) {
                        Object o = adMediaInfoMap.get("" + tpAdMediaInfo.hashCode());
                        if (o != null && o instanceof AdMediaInfo) {
                            AdMediaInfo adMediaInfo = (AdMediaInfo) o;
                            // The percentage is passed through unchanged.
                            videoAdPlayerCallback.onVolumeChanged(adMediaInfo, percentage);
                        }
                    }
                }
            }
        };
    }

    /**
     * Returns null for a null input or for an item that was never loaded.
     */
    private TPAdMediaInfo getTPAdMediaInfoByImaInfo(AdMediaInfo adMediaInfo) {
        if (adMediaInfo == null) {
            return null;
        }
        String hashCode = "" + adMediaInfo.hashCode();
        if (TextUtils.isEmpty(hashCode)) {
            return null;
        }
        TPAdMediaInfo tpAdMediaInfo = imaInfoMap.get(hashCode);
        return tpAdMediaInfo;
    }

    @Override
    public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
        Log.i(TAG, "addcallback: ");
        // A null callback is not stored, but the bridge is still handed to the TradPlus player on
        // every call.
        if (videoAdPlayerCallback != null) {
            adCallbacks.add(videoAdPlayerCallback);
        }
        if (tpVideoAdPlayerCallback != null) {
            tpVideoAdPlayer.addCallback(tpVideoAdPlayerCallback);
        }
    }

    @Override
    public VideoProgressUpdate getAdProgress() {
        // Always null; the only progress path shown is the onAdProgress push from the bridge.
        return null;
    }

    @Override
    public int getVolume() {
        Log.i(TAG, "getVolume: ");
        // Reports the music stream volume as a truncated percentage, so 7 of 15 gives 46.67 and
        // then 46. It returns 0 when there is no context, no AudioManager, or a maximum of 0 or
        // less, which avoids dividing by zero.
        int volume = 0;
        Context context = GlobalTradPlus.getInstance().getContext();
        if (context == null) {
            return 0;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // These are held as doubles so the division below is not integer division; with ints,
            // 7/15 would give 0.
            double streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            double streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (streamMaxVolume <= 0) {
                return 0;
            }
            volume = (int) (streamVolume / streamMaxVolume * 100);
        }
        return volume;
    }

    @Override
    public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
        Log.i(TAG, "loadAd: " + adMediaInfo);

        if (adMediaInfo != null) {
            String url = adMediaInfo.getUrl();
            // An item with an empty URL is neither recorded nor forwarded, so later play, pause or
            // stop calls for it do nothing.
            if (!TextUtils.isEmpty(url)) {
                TPAdMediaInfo tpAdMediaInfo = new TPAdMediaInfo(url);
                // Both pairings are stored before the player's loadAd, so any event it raises for
                // this item, even during that call, can be mapped back.
                adMediaInfoMap.put("" + tpAdMediaInfo.hashCode(), adMediaInfo);
                imaInfoMap.put("" + adMediaInfo.hashCode(), tpAdMediaInfo);
                Log.i("tpMediaInfo", "tpAdMediaInfo.hashCode() = " + tpAdMediaInfo.hashCode());
                Log.i("tpMediaInfo", "adMediaInfo = " + adMediaInfo.hashCode());
                tpVideoAdPlayer.loadAd(tpAdMediaInfo, adPodInfo);
            }
        }
    }

    @Override
    public void pauseAd(AdMediaInfo adMediaInfo) {
        Log.i(TAG, "pause: " + adMediaInfo);
        if (adMediaInfo != null && !TextUtils.isEmpty(adMediaInfo.getUrl())) {
            // The lookup relies on the pairing made in loadAd; an unknown item is skipped without
            // error.
            TPAdMediaInfo tpAdMediaInfo = getTPAdMediaInfoByImaInfo(adMediaInfo);
            if (tpAdMediaInfo != null) {
                tpVideoAdPlayer.pauseAd(tpAdMediaInfo);
            }
        }
    }

    @Override
    public void playAd(AdMediaInfo adMediaInfo) {
        if (adMediaInfo != null && !TextUtils.isEmpty(adMediaInfo.getUrl())) {
            TPAdMediaInfo tpAdMediaInfo = getTPAdMediaInfoByImaInfo(adMediaInfo);
            if (tpAdMediaInfo != null) {
                // The TradPlus player receives the exact TPAdMediaInfo instance created in loadAd,
                // so its events map back through adMediaInfoMap.
                tpVideoAdPlayer.playAd(tpAdMediaInfo);
            }
        }
    }

    @Override
    public void release() {
        Log.i(TAG, "release: ");
        // This delegates only; this adapter's own maps and callback list keep their entries.
        tpVideoAdPlayer.release();
    }

    @Override
    public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
        Log.i(TAG, "removecallback: ");
        if (videoAdPlayerCallback != null) {
            // The shared bridge is detached from the TradPlus player on every call, even while
            // other IMA callbacks remain in the list.
            adCallbacks.remove(videoAdPlayerCallback);
        }
        if (tpVideoAdPlayerCallback != null) {
            tpVideoAdPlayer.removeCallback(tpVideoAdPlayerCallback);
        }
    }

    @Override
    public void stopAd(AdMediaInfo adMediaInfo) {
        Log.i(TAG, "stopAd: ");
        // Same guards as pauseAd and playAd: the URL must be non-empty and the item must have been
        // loaded.
        if (adMediaInfo != null && !TextUtils.isEmpty(adMediaInfo.getUrl())) {

            TPAdMediaInfo tpAdMediaInfo = getTPAdMediaInfoByImaInfo(adMediaInfo);
            if (tpAdMediaInfo != null) {
                tpVideoAdPlayer.stopAd(tpAdMediaInfo);
            }
        }
    }
}
