// View binding for res/layout/fragment_artist.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrotro.playmusic.musicapp.R;

/** Artists tab. */
public final class FragmentArtistBinding implements ViewBinding {
    /**
     * Root of fragment_artist, taken from the view passed to bind through a cast to
     * ConstraintLayout.
     */
    public final ConstraintLayout root;
    /**
     * The ImageView under R.id.artists_scroll_top.
     */
    public final ImageView imgAction;
    public final LinearLayout layoutEmpty;
    /**
     * Built from the view under R.id.artists_header by CountHeaderBinding.bind; callers get that
     * binding, not the header view.
     */
    public final CountHeaderBinding layoutHeader;
    public final RecyclerView rvArtist;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Plain field assignment with no null checks; the values come in the same order as the fields.
     */
    public FragmentArtistBinding(ConstraintLayout root, ImageView imgAction, LinearLayout layoutEmpty, CountHeaderBinding layoutHeader, RecyclerView rvArtist, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.imgAction = imgAction;
        this.layoutEmpty = layoutEmpty;
        this.layoutHeader = layoutHeader;
        this.rvArtist = rvArtist;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentArtistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the layout root instead of parent, and bind
        // depends on that. Parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_artist, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentArtistBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Lookups run in field order and stop at the first failure. With artists_list absent, id
        // is left on R.id.artists_list, the refresh view is skipped, and the message names
        // artists_list.
        missingId: {
            id = R.id.artists_scroll_top;
            ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
            if (imgAction == null) {
                break missingId;
            }

            id = R.id.artists_empty;
            LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = R.id.artists_header;
            View layoutHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeaderView == null) {
                break missingId;
            }
            // Exceptions from the nested bind are not caught here, so they surface from this
            // method.
            CountHeaderBinding layoutHeader = CountHeaderBinding.bind(layoutHeaderView);

            id = R.id.artists_list;
            RecyclerView rvArtist = ViewBindings.findChildViewById(rootView, id);
            if (rvArtist == null) {
                break missingId;
            }

            id = R.id.artists_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            return new FragmentArtistBinding((ConstraintLayout) rootView, imgAction, layoutEmpty, layoutHeader, rvArtist, swipeRefresh);
        }
        // getResourceName turns the saved int id into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
