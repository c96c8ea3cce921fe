/*
 * Contract for an ad media player: load media into a view given as a plain Object, register
 * callbacks, control playback and release.
 */
package app.ads.internal;

import com.tp.adx.sdk.bean.InnerAdMediaInfo;

public interface AdMediaPlayer {
    void loadAd(InnerAdMediaInfo mediaInfo, Object adView);
    void addCallback(AdPlayerCallback callback);
    void playAd(InnerAdMediaInfo mediaInfo);
    void pauseAd(InnerAdMediaInfo mediaInfo);
    void stopAd(InnerAdMediaInfo mediaInfo);
    void release();
}
