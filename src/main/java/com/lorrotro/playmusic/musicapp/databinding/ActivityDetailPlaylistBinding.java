// View binding for res/layout/activity_detail_playlist.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrotro.playmusic.musicapp.R;

/** Playlist detail screen. */
public final class ActivityDetailPlaylistBinding implements ViewBinding {
    /**
     * Root of the layout, cast from the view passed to bind; getRoot returns the same reference.
     */
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final ImageView addButton;
    public final ImageView backButton;
    public final TextView countText;
    public final LinearLayout emptyView;
    public final TextView playAllButton;
    /**
     * A nested binding built in bind from the detail_player_bar view, not a view itself.
     */
    public final PlayerBarBinding playerBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final ImageView scrollToTop;
    public final TextView titleText;

    /**
     * Stores the arguments without checks; only the bind path verifies that each one is non-null,
     * so direct callers lose that check.
     */
    public ActivityDetailPlaylistBinding(ConstraintLayout root, FrameLayout adContainer, ImageView addButton, ImageView backButton, TextView countText, LinearLayout emptyView, TextView playAllButton, PlayerBarBinding playerBar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, ImageView scrollToTop, TextView titleText) {
        this.root = root;
        this.adContainer = adContainer;
        this.addButton = addButton;
        this.backButton = backButton;
        this.countText = countText;
        this.emptyView = emptyView;
        this.playAllButton = playAllButton;
        this.playerBar = playerBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.scrollToTop = scrollToTop;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the layout root's params are not resolved against any container,
     * and nothing is attached.
     */
    public static ActivityDetailPlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent but always passes false to the inflater, then adds the root itself
     * when attachToParent is set. This keeps layout params derived from the parent while still
     * returning the layout root rather than the parent. Passing true with a null parent throws at
     * addView. The view is added before bind runs, so a bind failure leaves it attached.
     */
    public static ActivityDetailPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_detail_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required child by id in a fixed order, then either builds the binding or
     * throws for the first id not found.
     */
    public static ActivityDetailPlaylistBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below; only reaching the
        // end builds the binding. Because id is set before each lookup, it still holds the failing
        // id after the break. For example, if detail_back is missing, adContainer and addButton
        // are found and then discarded, and the message names detail_back.
        missingId: {
            id = R.id.detail_ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.detail_add_songs;
            ImageView addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.detail_back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.detail_count;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.detail_empty;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.detail_play_all;
            TextView playAllButton = ViewBindings.findChildViewById(rootView, id);
            if (playAllButton == null) {
                break missingId;
            }

            id = R.id.detail_player_bar;
            View playerBarView = ViewBindings.findChildViewById(rootView, id);
            if (playerBarView == null) {
                break missingId;
            }
            // Only the container is looked up here; resolving the player bar's own children is
            // left to PlayerBarBinding.bind.
            PlayerBarBinding playerBar = PlayerBarBinding.bind(playerBarView);

            id = R.id.detail_songs;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.detail_refresh;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.detail_scroll_top;
            ImageView scrollToTop = ViewBindings.findChildViewById(rootView, id);
            if (scrollToTop == null) {
                break missingId;
            }

            id = R.id.detail_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException instead of the missing-view exception.
            return new ActivityDetailPlaylistBinding((ConstraintLayout) rootView, adContainer, addButton, backButton, countText, emptyView, playAllButton, playerBar, recyclerView, refreshLayout, scrollToTop, titleText);
        }
        // Turns the numeric id into its full resource name, of the form package:id/name, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
