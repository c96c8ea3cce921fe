/*
 * Runnable that builds a tracking URL from trackingUrl and trackingExtra with
 * ImpressionTracker.buildTrackingUrl. It sends the URL through InnerTrackingManager with a
 * NullTrackingListener, so the outcome is neither counted nor reported.
 */
package app.ads.internal;

import com.tp.adx.sdk.tracking.InnerTrackingManager;

public final class SilentTrackingUrlTask implements Runnable {
    public final String trackingUrl;
    public final String trackingExtra;

    public SilentTrackingUrlTask(String trackingUrl, String trackingExtra) {
        super();
        this.trackingUrl = trackingUrl;
        this.trackingExtra = trackingExtra;
    }

    @Override public void run() {
        InnerTrackingManager.getInstance().innerTracking(ImpressionTracker.buildTrackingUrl(trackingUrl, "", trackingExtra), new NullTrackingListener());
    }
}
