// View binding for res/layout/activity_artist.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

/** Artist screen; built by ArtistBindingInflater. */
public final class ActivityArtistBinding implements ViewBinding {
    /**
     * Top view of the layout and the only value getRoot returns.
     */
    public final ConstraintLayout root;
    public final TextView albumCount;
    public final RecyclerView albumList;
    public final AppBarLayout appbar;
    public final RecyclerView artistData;
    public final TextView artistName;
    public final ImageView btnBack;
    /**
     * Held as a plain View rather than a widget subclass, so only View methods are available on
     * btnLogout without a cast.
     */
    public final View btnLogout;
    public final LinearLayout btnMediaStore;
    public final FrameLayout adContainer;
    public final ImageView btnShuffle2;
    public final ImageView directoryView;
    public final TextView infoAlbum;
    public final TextView infoSong;
    /**
     * A nested binding for the player bar rather than a single view; its own fields reach the
     * bar's children.
     */
    public final PlayerBarBinding playerBar;
    public final FrameLayout scrollView;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbarLayout;

    /**
     * Stores each argument as given, with no null or type checks, so the caller must pass the
     * views in this exact order. The two RecyclerViews, albumList and artistData, share a type, so
     * swapping them still compiles. The same holds for the three TextViews, the three ImageViews
     * and the two FrameLayouts.
     */
    public ActivityArtistBinding(ConstraintLayout root, TextView albumCount, RecyclerView albumList, AppBarLayout appbar, RecyclerView artistData, TextView artistName, ImageView btnBack, View btnLogout, LinearLayout btnMediaStore, FrameLayout adContainer, ImageView btnShuffle2, ImageView directoryView, TextView infoAlbum, TextView infoSong, PlayerBarBinding playerBar, FrameLayout scrollView, SwipeRefreshLayout swipeRefresh, Toolbar toolbarLayout) {
        this.root = root;
        this.albumCount = albumCount;
        this.albumList = albumList;
        this.appbar = appbar;
        this.artistData = artistData;
        this.artistName = artistName;
        this.btnBack = btnBack;
        this.btnLogout = btnLogout;
        this.btnMediaStore = btnMediaStore;
        this.adContainer = adContainer;
        this.btnShuffle2 = btnShuffle2;
        this.directoryView = directoryView;
        this.infoAlbum = infoAlbum;
        this.infoSong = infoSong;
        this.playerBar = playerBar;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * Meets ViewBinding with a narrower return type, so callers get a ConstraintLayout without
     * casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
