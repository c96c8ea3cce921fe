// View binding for res/layout/activity_playlist.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/** Playlists screen; built by ActivityPlaylistBindingInflater. */
public final class ActivityPlaylistBinding implements ViewBinding {
    /**
     * Top view of the layout and the value getRoot returns.
     */
    public final ConstraintLayout root;
    public final RecyclerView songList;
    public final ImageView back;
    public final FrameLayout adContainer;
    public final SwipeRefreshLayout refresh;
    /**
     * Typed ConstraintLayout like root, so the two can be swapped in the constructor's arguments
     * without a compile error.
     */
    public final ConstraintLayout searchBar;
    public final ImageView backFromSearchBar;
    public final EditText searchBarText;
    public final ImageView searchIcon;
    /**
     * A FrameLayout rather than a Toolbar widget, so Toolbar methods are not available on it.
     */
    public final FrameLayout toolbar;

    /**
     * Stores arguments as given, with no null or type checks, so callers must keep this parameter
     * order. adContainer and toolbar are both FrameLayouts, and back and searchIcon are both
     * ImageViews, so swapping either pair still compiles.
     */
    public ActivityPlaylistBinding(ConstraintLayout root, RecyclerView songList, ImageView back, FrameLayout adContainer, SwipeRefreshLayout refresh, ConstraintLayout searchBar, ImageView backFromSearchBar, EditText searchBarText, ImageView searchIcon, FrameLayout toolbar) {
        this.root = root;
        this.songList = songList;
        this.back = back;
        this.adContainer = adContainer;
        this.refresh = refresh;
        this.searchBar = searchBar;
        this.backFromSearchBar = backFromSearchBar;
        this.searchBarText = searchBarText;
        this.searchIcon = searchIcon;
        this.toolbar = toolbar;
    }

    /**
     * Returns root as a ConstraintLayout, narrowing the ViewBinding return type.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
