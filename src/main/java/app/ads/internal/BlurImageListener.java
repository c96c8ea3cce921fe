/*
 * Image-loader listener that passes a loaded bitmap to view.b.setImageBitmap, stores a blurred
 * copy from BitmapUtil.blurBitmap in view.c, and sets that copy on view.d.
 */
package app.ads.internal;

import android.content.Context;
import android.graphics.Bitmap;

import com.tp.adx.sdk.util.BitmapUtil;
import com.tp.adx.sdk.util.ImageLoader;

public final class BlurImageListener implements ImageLoader.ImageLoaderListener {
    public final com.tp.adx.sdk.ui.o_2 view;
    public final Context context;

    public BlurImageListener(com.tp.adx.sdk.ui.o_2 view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onSuccess(String url, Bitmap bitmap) {
        // Null bitmaps and failed loads leave the view untouched.
        if (bitmap == null) {
            return;
        }
        // Any throwable from setting images or blurring is printed and swallowed here.
        try {
            view.b.setImageBitmap(bitmap);
            view.c = BitmapUtil.blurBitmap(context, bitmap);
            // If blurBitmap yields null, view.c is still overwritten with null, but view.d keeps
            // its previous image.
            if (view.c != null) {
                view.d.setImageBitmap(view.c);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onFail(String url, String reason) {
    }
}
