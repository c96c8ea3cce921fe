/*
 * Image-loader listener that, on a successful load, passes the bitmap to activity.o.setImageBitmap
 * and stores a blurred copy from BitmapUtil.blurBitmap in activity.q0.
 */
package app.ads.internal;

import android.graphics.Bitmap;

import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.util.BitmapUtil;
import com.tp.adx.sdk.util.ImageLoader;

public final class ActivityBlurImageListener implements ImageLoader.ImageLoaderListener {
    public final InnerActivity activity;

    public ActivityBlurImageListener(InnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, Bitmap bitmap) {
        // A success with a null bitmap changes nothing, and failures are ignored too.
        if (bitmap == null) {
            return;
        }
        activity.o.setImageBitmap(bitmap);
        activity.q0 = BitmapUtil.blurBitmap(activity, bitmap);
    }

    @Override
    public void onFail(String url, String reason) {
    }
}
