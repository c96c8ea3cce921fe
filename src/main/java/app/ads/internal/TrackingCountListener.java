/*
 * Outcome listener for a CountedTrackingTask that records each callback in the owner's
 * TrackingCounter under its lock. A failure raises only finishedCount; checkComplete runs after
 * each update.
 */
package app.ads.internal;

import com.tp.adx.sdk.tracking.InnerTrackingManager;

public final class TrackingCountListener implements InnerTrackingManager.InnerTrackingListener {
    public final CountedTrackingTask owner;

    public TrackingCountListener(CountedTrackingTask owner) {
        super();
        this.owner = owner;
    }

    @Override public void onFailed(int reason, String message) {
        synchronized (owner.counter) {
            owner.counter.finishedCount++;
            owner.counter.checkComplete();
        }
    }

    @Override public void onSuccess(String url) {
        synchronized (owner.counter) {
            // A success raises successCount and also counts as finished before checkComplete runs.
            owner.counter.successCount++;
            owner.counter.finishedCount++;
            owner.counter.checkComplete();
        }
    }
}
