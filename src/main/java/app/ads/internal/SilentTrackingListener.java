/*
 * Tracking listener that ignores both callbacks; a request sent with it reports its outcome to no
 * one at all.
 */
package app.ads.internal;

import com.tp.adx.sdk.tracking.InnerTrackingManager;

public final class SilentTrackingListener implements InnerTrackingManager.InnerTrackingListener {
    public SilentTrackingListener() {
        super();
    }

    @Override public void onFailed(int code, String message) {
        /* Nothing */
    }

    @Override public void onSuccess(String url) {
        /* Nothing */
    }
}
