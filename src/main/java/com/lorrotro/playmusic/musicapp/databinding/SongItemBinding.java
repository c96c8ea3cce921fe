// View binding for res/layout/song_item.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.lorrotro.playmusic.musicapp.R;

/** Song row of every song list. */
public final class SongItemBinding implements ViewBinding {
    /**
     * Same view as itemLayout and as the one getRoot returns; bind casts the inflated root to
     * ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout itemLayout;
    public final TextView artistText;
    public final ImageView cover;
    public final ImageView icon;
    public final FrameLayout moreButton;
    public final LottieAnimationView playingAnimation;
    public final TextView timeText;
    public final TextView titleText;

    public SongItemBinding(ConstraintLayout root, TextView artistText, ImageView cover, ImageView icon, FrameLayout moreButton, LottieAnimationView playingAnimation, TextView timeText, TextView titleText) {
        this.root = root;
        // The layout's root also serves as the item layout, so itemLayout and root are one view,
        // and a change through either name shows in both.
        this.itemLayout = root;
        this.artistText = artistText;
        this.cover = cover;
        this.icon = icon;
        this.moreButton = moreButton;
        this.playingAnimation = playingAnimation;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates with the parent's layout params, without attaching to it. */
    public static SongItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static SongItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so parent only supplies layout params here; the view is
        // added by the step below, and bind runs either way.
        View root = inflater.inflate(R.layout.song_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    public static SongItemBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Each lookup stores its id before searching, so breaking out of this block leaves id
        // naming the first missing view in the order below; for example, if both cover and title
        // are missing, the exception names song_item_cover.
        missingId: {
            id = R.id.song_item_artist;
            // ViewBindings.findChildViewById returns null when no view has the id, which sends
            // control to the throw after the block.
            TextView artistText = ViewBindings.findChildViewById(rootView, id);
            if (artistText == null) {
                break missingId;
            }

            id = R.id.song_item_cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.song_item_more_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.song_item_more;
            FrameLayout moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.song_item_playing;
            LottieAnimationView playingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (playingAnimation == null) {
                break missingId;
            }

            id = R.id.song_item_time;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.song_item_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // Reached only when all seven views were found; rootView must itself be a
            // ConstraintLayout, or the cast throws ClassCastException.
            return new SongItemBinding((ConstraintLayout) rootView, artistText, cover, icon, moreButton, playingAnimation, timeText, titleText);
        }
        // Turns the numeric id into its full resource name, so the message says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
