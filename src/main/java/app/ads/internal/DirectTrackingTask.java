/*
 * Runnable that sends trackingUrl unchanged through InnerTrackingManager, without building it with
 * buildTrackingUrl first. Its outcome is counted in a TrackingCounter via
 * DirectTrackingCountListener.
 */
package app.ads.internal;

import com.tp.adx.sdk.tracking.InnerTrackingManager;

import tracking.TrackingCounter;

public final class DirectTrackingTask implements Runnable {
    public final String trackingUrl;
    public final TrackingCounter counter;

    public DirectTrackingTask(String trackingUrl, TrackingCounter counter) {
        super();
        this.trackingUrl = trackingUrl;
        this.counter = counter;
    }

    @Override public void run() {
        InnerTrackingManager.getInstance().innerTracking(trackingUrl, new DirectTrackingCountListener(this));
    }
}
