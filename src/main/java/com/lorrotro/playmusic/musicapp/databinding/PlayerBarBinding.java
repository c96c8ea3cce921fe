// View binding for res/layout/player_bar.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrotro.playmusic.musicapp.R;

/** Control strip (play all, repeat, shuffle, sort, count) included by the artist, playlist detail and queue screens. */
public final class PlayerBarBinding implements ViewBinding {
    /**
     * With no inflate method here, this root always comes from a view inflated elsewhere and
     * passed to bind or to the constructor.
     */
    public final ConstraintLayout root;
    public final ImageView btnPlay;
    public final ImageView btnRepeat;
    public final ImageView btnShuffle;
    public final ImageView btnSort;
    public final TextView songCount;

    public PlayerBarBinding(ConstraintLayout root, ImageView btnPlay, ImageView btnRepeat, ImageView btnShuffle, ImageView btnSort, TextView songCount) {
        this.root = root;
        this.btnPlay = btnPlay;
        this.btnRepeat = btnRepeat;
        this.btnShuffle = btnShuffle;
        this.btnSort = btnSort;
        this.songCount = songCount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The five controls are checked in the order play, repeat, shuffle, sort, count; the first one
     * not found ends the search and is the one named in the thrown NullPointerException.
     */
    public static PlayerBarBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.bar_play;
            // The lookup covers the children of rootView and their descendants, never rootView
            // itself.
            ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.bar_repeat;
            ImageView btnRepeat = ViewBindings.findChildViewById(rootView, id);
            if (btnRepeat == null) {
                break missingId;
            }

            id = R.id.bar_shuffle;
            ImageView btnShuffle = ViewBindings.findChildViewById(rootView, id);
            if (btnShuffle == null) {
                break missingId;
            }

            id = R.id.bar_sort;
            ImageView btnSort = ViewBindings.findChildViewById(rootView, id);
            if (btnSort == null) {
                break missingId;
            }

            id = R.id.bar_song_count;
            TextView songCount = ViewBindings.findChildViewById(rootView, id);
            if (songCount == null) {
                break missingId;
            }
            // Every child was found, but the cast still requires rootView to be a
            // ConstraintLayout, or a ClassCastException is thrown here.
            return new PlayerBarBinding((ConstraintLayout) rootView, btnPlay, btnRepeat, btnShuffle, btnSort, songCount);
        }
        // Example: with play, repeat, shuffle and sort found but bar_song_count absent, id holds
        // bar_song_count and the message ends in id/bar_song_count.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
