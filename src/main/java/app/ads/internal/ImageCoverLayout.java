/*
 * A frame layout that shows an image cropped to fill it, with a cover drawable stacked above it.
 * Its size follows the height it is given, and its width is forced to 4/7 of that height.
 * setImageUrl builds both child views and starts the image load on each call.
 */
package app.ads.internal;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tp.adx.sdk.common.InnerImageLoader;
import com.tp.adx.sdk.util.ResourceUtils;

public final class ImageCoverLayout extends FrameLayout {

    public ImageCoverLayout(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // getDefaultSize with a default of 0 returns the spec's size for AT_MOST and EXACTLY and 0
        // for UNSPECIFIED, so an unconstrained height measures as zero.
        int defaultW = View.getDefaultSize(0, widthMeasureSpec);
        int defaultH = View.getDefaultSize(0, heightMeasureSpec);

        setMeasuredDimension(defaultW, defaultH);

        int h = getMeasuredHeight();

        // Width is fixed at 4/7 of the measured height
        int adjustedW = h * 4 / 7;

        // For example, a height of 700 gives a width of 400. Integer division truncates, so a
        // height of 100 gives 57. Both children are then measured against these exact sizes.
        int newW = MeasureSpec.makeMeasureSpec(adjustedW, MeasureSpec.EXACTLY);
        int newH = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        super.onMeasure(newW, newH);
    }

    public void setImageUrl(String imageUrl) {

        // Both children use MATCH_PARENT in both directions, so each fills the whole layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        InnerImageLoader.getInstance().loadImage(imageView, imageUrl);

        this.addView(imageView, params);

        // The cover view is added after the image, so it is drawn on top of it.
        ImageView coverImageView = new ImageView(getContext());

        coverImageView.setBackgroundResource(ResourceUtils.getDrawableByName(getContext(), "tp_img_cover"));

        this.addView(coverImageView, params);

    }

}
