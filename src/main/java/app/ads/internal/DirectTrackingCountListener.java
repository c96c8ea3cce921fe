/*
 * Outcome listener for a DirectTrackingTask that records each callback in the owner's
 * TrackingCounter. A success raises successCount and finishedCount, a failure raises only
 * finishedCount, and checkComplete runs after each.
 */
package app.ads.internal;

import com.tp.adx.sdk.tracking.InnerTrackingManager;

public final class DirectTrackingCountListener implements InnerTrackingManager.InnerTrackingListener {
    public final DirectTrackingTask owner;

    public DirectTrackingCountListener(DirectTrackingTask owner) {
        super();
        this.owner = owner;
    }

    @Override public void onFailed(int reason, String message) {
        // Locking on the counter keeps each increment and its completion check together, so
        // concurrent callbacks cannot lose counts.
        synchronized (owner.counter) {
            owner.counter.finishedCount++;
            owner.counter.checkComplete();
        }
    }

    @Override public void onSuccess(String url) {
        synchronized (owner.counter) {
            owner.counter.successCount++;
            owner.counter.finishedCount++;
            owner.counter.checkComplete();
        }
    }
}
