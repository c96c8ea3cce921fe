// View binding for res/layout/activity_player.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.lorrotro.playmusic.musicapp.R;

/** Player screen. */
public final class ActivityPlayerBinding implements ViewBinding {
    /**
     * Root of the player layout and the value getRoot returns; it is cast from the view given to
     * bind.
     */
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final ImageView btnAddToPlaylist;
    public final ImageView btnBack;
    public final ImageView btnDownload;
    public final ImageView btnFavourite;
    public final ImageView btnMore;
    public final ImageView btnNext;
    public final ImageView btnPlayPause;
    public final ImageView btnPrevious;
    public final ImageView btnQueue;
    public final ImageView btnRepeat;
    public final ImageView btnShuffle;
    public final ImageView btnTimer;
    public final TextView currentTime;
    /**
     * Typed as a material ShapeableImageView, unlike the other images, so its shape-styling
     * methods are available without a cast.
     */
    public final ShapeableImageView imgArt;
    public final ImageView imgArtBackground;
    public final LinearLayout playerControls;
    public final SeekBar seekBar;
    public final TextView totalTime;
    public final TextView txtArtist;
    public final TextView txtTitle;

    /**
     * Assigns twenty-one child references plus the root in parameter order, without checks; only
     * bind checks that each one is non-null. Thirteen parameters are typed ImageView, so swapping
     * any two of them still compiles.
     */
    public ActivityPlayerBinding(ConstraintLayout root, FrameLayout adContainer, ImageView btnAddToPlaylist, ImageView btnBack, ImageView btnDownload, ImageView btnFavourite, ImageView btnMore, ImageView btnNext, ImageView btnPlayPause, ImageView btnPrevious, ImageView btnQueue, ImageView btnRepeat, ImageView btnShuffle, ImageView btnTimer, TextView currentTime, ShapeableImageView imgArt, ImageView imgArtBackground, LinearLayout playerControls, SeekBar seekBar, TextView totalTime, TextView txtArtist, TextView txtTitle) {
        this.root = root;
        this.adContainer = adContainer;
        this.btnAddToPlaylist = btnAddToPlaylist;
        this.btnBack = btnBack;
        this.btnDownload = btnDownload;
        this.btnFavourite = btnFavourite;
        this.btnMore = btnMore;
        this.btnNext = btnNext;
        this.btnPlayPause = btnPlayPause;
        this.btnPrevious = btnPrevious;
        this.btnQueue = btnQueue;
        this.btnRepeat = btnRepeat;
        this.btnShuffle = btnShuffle;
        this.btnTimer = btnTimer;
        this.currentTime = currentTime;
        this.imgArt = imgArt;
        this.imgArtBackground = imgArtBackground;
        this.playerControls = playerControls;
        this.seekBar = seekBar;
        this.totalTime = totalTime;
        this.txtArtist = txtArtist;
        this.txtTitle = txtTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so no layout params come from a container and nothing is
     * attached.
     */
    public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches. The root is added to parent here only when attachToParent is true,
     * which needs a non-null parent. It is added before bind, so a missing child still leaves it
     * in parent.
     */
    public static ActivityPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks all twenty-one required children in declaration order and builds the binding only
     * when every one is found; otherwise it throws, naming the first absent id.
     */
    public static ActivityPlayerBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Each step assigns id before its lookup, so a break leaves id naming the view that
        // failed. For example, if player_next is missing, the method stops there after six views
        // are found, and later lookups such as player_play_pause never run.
        missingId: {
            id = R.id.player_ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.player_add_to_playlist;
            ImageView btnAddToPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (btnAddToPlaylist == null) {
                break missingId;
            }

            id = R.id.player_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.player_download;
            ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.player_favourite;
            ImageView btnFavourite = ViewBindings.findChildViewById(rootView, id);
            if (btnFavourite == null) {
                break missingId;
            }

            id = R.id.player_more;
            ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.player_next;
            ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.player_play_pause;
            ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayPause == null) {
                break missingId;
            }

            id = R.id.player_previous;
            ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
            if (btnPrevious == null) {
                break missingId;
            }

            id = R.id.player_queue;
            ImageView btnQueue = ViewBindings.findChildViewById(rootView, id);
            if (btnQueue == null) {
                break missingId;
            }

            id = R.id.player_repeat;
            ImageView btnRepeat = ViewBindings.findChildViewById(rootView, id);
            if (btnRepeat == null) {
                break missingId;
            }

            id = R.id.player_shuffle;
            ImageView btnShuffle = ViewBindings.findChildViewById(rootView, id);
            if (btnShuffle == null) {
                break missingId;
            }

            id = R.id.player_timer;
            ImageView btnTimer = ViewBindings.findChildViewById(rootView, id);
            if (btnTimer == null) {
                break missingId;
            }

            id = R.id.player_current_time;
            TextView currentTime = ViewBindings.findChildViewById(rootView, id);
            if (currentTime == null) {
                break missingId;
            }

            // Requires the view under player_art to be a ShapeableImageView. findChildViewById
            // takes its type from this assignment, so a plainer image view here fails with
            // ClassCastException, not the missing-view message.
            id = R.id.player_art;
            ShapeableImageView imgArt = ViewBindings.findChildViewById(rootView, id);
            if (imgArt == null) {
                break missingId;
            }

            id = R.id.player_art_background;
            ImageView imgArtBackground = ViewBindings.findChildViewById(rootView, id);
            if (imgArtBackground == null) {
                break missingId;
            }

            id = R.id.player_controls;
            LinearLayout playerControls = ViewBindings.findChildViewById(rootView, id);
            if (playerControls == null) {
                break missingId;
            }

            id = R.id.player_seek_bar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.player_total_time;
            TextView totalTime = ViewBindings.findChildViewById(rootView, id);
            if (totalTime == null) {
                break missingId;
            }

            id = R.id.player_artist;
            TextView txtArtist = ViewBindings.findChildViewById(rootView, id);
            if (txtArtist == null) {
                break missingId;
            }

            id = R.id.player_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout; the arguments must follow the constructor's parameter order.
            return new ActivityPlayerBinding((ConstraintLayout) rootView, adContainer, btnAddToPlaylist, btnBack, btnDownload, btnFavourite, btnMore, btnNext, btnPlayPause, btnPrevious, btnQueue, btnRepeat, btnShuffle, btnTimer, currentTime, imgArt, imgArtBackground, playerControls, seekBar, totalTime, txtArtist, txtTitle);
        }
        // getResourceName yields the full name of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
