// View binding for res/layout/album.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.lorrotro.playmusic.musicapp.R;

/** Album screen (AlbumActivity). */
public final class AlbumBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; all fourteen other fields are descendants
     * found in album by id.
     */
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final AppBarLayout appBarLayout;
    public final ImageView backButton;
    public final RecyclerView contentList;
    public final ShapeableImageView coverImage;
    public final LinearLayout headerView;
    public final TextView infoText;
    public final ImageView moreButton;
    public final ImageView playButton;
    public final ImageView repeatButton;
    public final ImageView shuffleButton;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView titleText;
    public final Toolbar topBar;

    /**
     * Plain assignment with no checks; only bind guarantees that every field is non-null and comes
     * from the same inflated tree.
     */
    public AlbumBinding(ConstraintLayout root, FrameLayout adContainer, AppBarLayout appBarLayout, ImageView backButton, RecyclerView contentList, ShapeableImageView coverImage, LinearLayout headerView, TextView infoText, ImageView moreButton, ImageView playButton, ImageView repeatButton, ImageView shuffleButton, SwipeRefreshLayout swipeRefresh, TextView titleText, Toolbar topBar) {
        this.root = root;
        this.adContainer = adContainer;
        this.appBarLayout = appBarLayout;
        this.backButton = backButton;
        this.contentList = contentList;
        this.coverImage = coverImage;
        this.headerView = headerView;
        this.infoText = infoText;
        this.moreButton = moreButton;
        this.playButton = playButton;
        this.repeatButton = repeatButton;
        this.shuffleButton = shuffleButton;
        this.swipeRefresh = swipeRefresh;
        this.titleText = titleText;
        this.topBar = topBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so layout_ parameters on the XML root are dropped and the caller
     * must attach the view itself.
     */
    public static AlbumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent; parent.addView would otherwise throw
     * NullPointerException.
     */
    public static AlbumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The third argument stays false so the inflater returns the album root, which bind casts;
        // passing attachToParent straight through would return parent instead when it is true.
        View root = inflater.inflate(R.layout.album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fourteen lookups run in a fixed order and the first absent id ends the search; a layout that
     * lacks both album_more and album_title reports only album_more, since it is checked first.
     */
    public static AlbumBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Breaking out of this label bypasses the constructor call and reaches the throw, with id
        // left at the lookup that failed.
        missingId: {
            id = R.id.album_ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.album_appbar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.album_back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // contentList is bound from album_songs, and headerView, coverImage and infoText from
            // the album_header ids, so field names do not match the ids they read.
            id = R.id.album_songs;
            RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
            if (contentList == null) {
                break missingId;
            }

            // The generic lookup casts on assignment, so a view with this id that is not a
            // ShapeableImageView throws ClassCastException rather than being reported as missing.
            id = R.id.album_header_cover;
            ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.album_header;
            LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.album_header_info;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.album_more;
            ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.album_play;
            ImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.album_repeat;
            ImageView repeatButton = ViewBindings.findChildViewById(rootView, id);
            if (repeatButton == null) {
                break missingId;
            }

            id = R.id.album_shuffle;
            ImageView shuffleButton = ViewBindings.findChildViewById(rootView, id);
            if (shuffleButton == null) {
                break missingId;
            }

            // swipeRefresh is checked like the others, so a layout without album_refresh fails
            // binding even though every view before it was found.
            id = R.id.album_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.album_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.album_top_bar;
            Toolbar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // Reached only when all fourteen lookups returned views; a root of any class other
            // than ConstraintLayout throws ClassCastException here.
            return new AlbumBinding((ConstraintLayout) rootView, adContainer, appBarLayout, backButton, contentList, coverImage, headerView, infoText, moreButton, playButton, repeatButton, shuffleButton, swipeRefresh, titleText, topBar);
        }
        // getResourceName turns the stored id into a package:id/name string, so the exception
        // names the layout id, such as album_top_bar, instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
