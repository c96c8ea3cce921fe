// View binding for res/layout/add_song_playlist.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrotro.playmusic.musicapp.R;

/** Add songs to a playlist (multi-select with search). */
public final class AddSongPlaylistBinding implements ViewBinding {
    /**
     * Same view that bind received, cast to ConstraintLayout; the seven child fields below are its
     * descendants, found by id.
     */
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final ImageView backButton;
    public final TextView doneButton;
    public final EditText searchBarText;
    public final ImageView searchIcon;
    public final RecyclerView songList;
    public final TextView titleText;

    /**
     * Stores the references without checks, so only bindings built through bind are sure to have
     * every field non-null.
     */
    public AddSongPlaylistBinding(ConstraintLayout root, FrameLayout adContainer, ImageView backButton, TextView doneButton, EditText searchBarText, ImageView searchIcon, RecyclerView songList, TextView titleText) {
        this.root = root;
        this.adContainer = adContainer;
        this.backButton = backButton;
        this.doneButton = doneButton;
        this.searchBarText = searchBarText;
        this.searchIcon = searchIcon;
        this.songList = songList;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent, so root layout parameters from the XML are not applied and nothing is
     * attached.
     */
    public static AddSongPlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AddSongPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false here even when attachToParent is true, so the inflater returns the
        // layout root rather than parent, and bind receives the view it expects.
        View root = inflater.inflate(R.layout.add_song_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is searched among the root's descendants in the order written. The method stops at
     * the first one not found, so when several views are missing only the earliest in this order
     * is named.
     */
    public static AddSongPlaylistBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // A break from this labeled block skips the return and lands on the throw below, with id
        // still holding the id of the failed lookup.
        missingId: {
            id = R.id.add_songs_ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.add_songs_back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.add_songs_done;
            TextView doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.add_songs_search;
            // If the view with this id is not an EditText, the cast on assignment throws
            // ClassCastException instead of taking the missing-id path.
            EditText searchBarText = ViewBindings.findChildViewById(rootView, id);
            if (searchBarText == null) {
                break missingId;
            }

            id = R.id.add_songs_search_icon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.add_songs_list;
            RecyclerView songList = ViewBindings.findChildViewById(rootView, id);
            if (songList == null) {
                break missingId;
            }

            id = R.id.add_songs_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            return new AddSongPlaylistBinding((ConstraintLayout) rootView, adContainer, backButton, doneButton, searchBarText, searchIcon, songList, titleText);
        }
        // Example: with add_songs_done absent, id is R.id.add_songs_done and the message ends in
        // its full resource name, of the form package:id/add_songs_done.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
