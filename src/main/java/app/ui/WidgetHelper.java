/*
 * Static helpers that each wrap a single platform call: building a video performance point,
 * creating a media session for the music service, and saving CoordinatorLayout attribute data.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaCodecInfo;
import android.media.session.MediaSession;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.example.service.service.MusicService;

public abstract class WidgetHelper {

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static MediaSession createMediaSession(MusicService service) {
        // The session tag is fixed, and the third argument is passed as null.
        return new MediaSession(service, "MusicPlayer", null);
    }

    public static void noOp() {
    }

    /**
     * The trailing 0 passes no default style resource, so only the style attribute supplies
     * defaults.
     */
    public static void saveStyleableData(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet attr, TypedArray styledAttributes) {
        // coordinatorLayoutStyle is the default style attribute
        layout.saveAttributeDataForStyleable(context, attrs, attr, styledAttributes, com.lorrotro.playmusic.musicapp.R.attr.coordinatorLayoutStyle, 0);
    }
}
