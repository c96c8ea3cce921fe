/*
 * Runnable that builds one tracking URL from trackingUrl and trackingExtra with
 * ImpressionTracker.buildTrackingUrl and sends it through InnerTrackingManager. Its outcome is
 * tallied in a TrackingCounter through a TrackingCountListener.
 */
package app.ads.internal;

import com.tp.adx.sdk.tracking.InnerTrackingManager;

import tracking.TrackingCounter;

public final class CountedTrackingTask implements Runnable {
    public final String trackingUrl;
    public final String trackingExtra;
    /**
     * Listeners lock on this object before they update it.
     */
    public final TrackingCounter counter;

    public CountedTrackingTask(String trackingUrl, String trackingExtra, TrackingCounter counter) {
        super();
        this.trackingUrl = trackingUrl;
        this.trackingExtra = trackingExtra;
        this.counter = counter;
    }

    @Override public void run() {
        InnerTrackingManager.getInstance().innerTracking(ImpressionTracker.buildTrackingUrl(trackingUrl, "", trackingExtra), new TrackingCountListener(this));
    }
}
