/*
 * Tracking listener that discards both the success and the failure callback, so nobody hears the
 * outcome.
 */
package app.ads.internal;

import com.tp.adx.sdk.tracking.InnerTrackingManager;

public final class EmptyTrackingListener implements InnerTrackingManager.InnerTrackingListener {
    @Override public void onFailed(int reason, String message) {
        /* Nothing */
    }

    @Override public void onSuccess(String url) {
        /* Nothing  */
    }
}
