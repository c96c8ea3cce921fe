// View binding for res/layout/sheet_song_options.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.lorrotro.playmusic.musicapp.R;

/** Option sheet for a song, an album or an artist (MediaBottomSheet); BottomSheetBinder builds it too. */
public final class SheetSongOptionsBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * Keeps the underscore name image_show; it is a Material ShapeableImageView, an ImageView
     * whose outline follows its shape appearance, so artwork can be shown clipped to that shape.
     */
    public final ShapeableImageView image_show;
    /**
     * next, delete and changePlaylist are held as plain View, so only View methods apply to them
     * without a cast.
     */
    public final View next;
    public final LinearLayout addQueue;
    public final LinearLayout addPlaylist;
    public final LinearLayout album;
    public final LinearLayout artist;
    /**
     * optionPlaying is a ConstraintLayout found by sheet_song_info, unlike the LinearLayout option
     * rows around it.
     */
    public final ConstraintLayout optionPlaying;
    public final LinearLayout property;
    public final LinearLayout option;
    public final LinearLayout save;
    public final LinearLayout savePlaylist;
    public final View delete;
    public final TextView tvNameBottom;
    public final ImageView favorite;
    public final ImageView bottomClose;
    public final TextView tvDetailBottom;
    public final View changePlaylist;

    /**
     * Eighteen views in the order bind passes them; because bind looks up two ids twice, some
     * views arrive here twice under different parameters.
     */
    public SheetSongOptionsBinding(LinearLayout root, ShapeableImageView image_show, View next, LinearLayout addQueue, LinearLayout addPlaylist, LinearLayout album, LinearLayout artist, ConstraintLayout optionPlaying, LinearLayout property, LinearLayout option, LinearLayout save, LinearLayout savePlaylist, View delete, TextView tvNameBottom, ImageView favorite, ImageView bottomClose, TextView tvDetailBottom, View changePlaylist) {
        this.root = root;
        this.image_show = image_show;
        this.next = next;
        this.addQueue = addQueue;
        this.addPlaylist = addPlaylist;
        this.album = album;
        this.artist = artist;
        this.optionPlaying = optionPlaying;
        this.property = property;
        this.option = option;
        this.save = save;
        this.savePlaylist = savePlaylist;
        this.delete = delete;
        this.tvNameBottom = tvNameBottom;
        this.favorite = favorite;
        this.bottomClose = bottomClose;
        this.tvDetailBottom = tvDetailBottom;
        this.changePlaylist = changePlaylist;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * A null parent leaves the root without container layout params and unattached, so the caller
     * must add getRoot() itself.
     */
    public static SheetSongOptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SheetSongOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is given only so the root gets layout params from it; attachToParent true with a
        // null parent would make addView throw.
        View root = inflater.inflate(R.layout.sheet_song_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Seventeen lookups over fifteen distinct ids, since sheet_go_artist and sheet_row_4 are each
     * searched twice; the repeated searches find the same views found earlier, so they never turn
     * out to be the first miss.
     */
    public static SheetSongOptionsBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.sheet_image;
            // The lookup is generic, so if sheet_image were a plain ImageView this assignment
            // would throw ClassCastException instead of reaching the missing-id path.
            ShapeableImageView image_show = ViewBindings.findChildViewById(rootView, id);
            if (image_show == null) {
                break missingId;
            }

            id = R.id.sheet_play_next;
            View next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            // The recovered callers (song, album and artist modes alike) wire addQueue to the
            // playlist picker and addPlaylist to the queue, so the fields follow the rows' roles.
            id = R.id.sheet_row_2;
            LinearLayout addQueue = ViewBindings.findChildViewById(rootView, id);
            if (addQueue == null) {
                break missingId;
            }

            id = R.id.sheet_add_queue;
            LinearLayout addPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (addPlaylist == null) {
                break missingId;
            }

            // Every display mode shows or hides album with option and artist with property: one
            // go-to row each.
            id = R.id.sheet_row_4;
            LinearLayout album = ViewBindings.findChildViewById(rootView, id);
            if (album == null) {
                break missingId;
            }

            id = R.id.sheet_go_artist;
            LinearLayout artist = ViewBindings.findChildViewById(rootView, id);
            if (artist == null) {
                break missingId;
            }

            id = R.id.sheet_song_info;
            ConstraintLayout optionPlaying = ViewBindings.findChildViewById(rootView, id);
            if (optionPlaying == null) {
                break missingId;
            }

            // Same id as artist, so property holds the very view artist already holds; visibility
            // or listener changes through either field act on the same row, and the later one set
            // wins.
            id = R.id.sheet_go_artist;
            LinearLayout property = ViewBindings.findChildViewById(rootView, id);
            if (property == null) {
                break missingId;
            }

            // Same id as album, so option and album are one view; a listener set through one field
            // replaces a listener set through the other.
            id = R.id.sheet_row_4;
            LinearLayout option = ViewBindings.findChildViewById(rootView, id);
            if (option == null) {
                break missingId;
            }

            // save uses sheet_row_7 and savePlaylist uses sheet_row_5, both LinearLayouts, so each
            // can be shown or hidden on its own.
            id = R.id.sheet_row_7;
            LinearLayout save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.sheet_row_5;
            LinearLayout savePlaylist = ViewBindings.findChildViewById(rootView, id);
            if (savePlaylist == null) {
                break missingId;
            }

            // delete is a plain View found by sheet_row_8, the same id the playlist sheet binds as
            // editOnlyOption; each sheet finds only the view in its own tree.
            id = R.id.sheet_row_8;
            View delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.sheet_title;
            TextView tvNameBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvNameBottom == null) {
                break missingId;
            }

            id = R.id.sheet_favourite;
            ImageView favorite = ViewBindings.findChildViewById(rootView, id);
            if (favorite == null) {
                break missingId;
            }

            // Held as an ImageView, so only ImageView methods apply to it without a cast.
            id = R.id.sheet_timer;
            ImageView bottomClose = ViewBindings.findChildViewById(rootView, id);
            if (bottomClose == null) {
                break missingId;
            }

            id = R.id.sheet_subtitle;
            TextView tvDetailBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailBottom == null) {
                break missingId;
            }

            // sheet_row_9 is also addQueueOption in the playlist sheet; since bind searches only
            // under its rootView, the two sheets never pick up each other's rows.
            id = R.id.sheet_row_9;
            View changePlaylist = ViewBindings.findChildViewById(rootView, id);
            if (changePlaylist == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded; the cast requires the layout's root to be
            // a LinearLayout.
            return new SheetSongOptionsBinding((LinearLayout) rootView, image_show, next, addQueue, addPlaylist, album, artist, optionPlaying, property, option, save, savePlaylist, delete, tvNameBottom, favorite, bottomClose, tvDetailBottom, changePlaylist);
        }
        // Example: with sheet_favourite absent, every earlier lookup succeeded and id holds
        // sheet_favourite, so the message ends in id/sheet_favourite and the timer, subtitle and
        // row_9 lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
