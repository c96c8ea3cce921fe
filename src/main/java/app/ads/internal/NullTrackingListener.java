/*
 * Tracking listener whose success and failure callbacks both do nothing, so the outcome of a
 * request sent with it is lost.
 */
package app.ads.internal;

import com.tp.adx.sdk.tracking.InnerTrackingManager;

public final class NullTrackingListener implements InnerTrackingManager.InnerTrackingListener {
    public NullTrackingListener() {
        super();
    }

    @Override public void onFailed(int code, String message) {
        /* Nothing */
    }

    @Override public void onSuccess(String url) {
        /* Nothing */
    }
}
