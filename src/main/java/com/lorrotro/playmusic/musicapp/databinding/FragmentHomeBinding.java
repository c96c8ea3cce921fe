// View binding for res/layout/fragment_home.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrotro.playmusic.musicapp.R;

/** Home tab; built by HomeBindingInflater or inflate(). */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Root of fragment_home; the view handed to bind becomes this field after a cast to
     * ConstraintLayout.
     */
    public final ConstraintLayout root;
    /**
     * The two lists are the RecyclerViews under R.id.playlist_recycler and R.id.recent_recycler.
     */
    public final RecyclerView playlistRecycler;
    public final RecyclerView recentRecycler;
    /**
     * These are the ConstraintLayouts under R.id.playlist_empty and R.id.recent_empty. Like every
     * view here they are required, so a layout that lacks either one cannot be bound.
     */
    public final ConstraintLayout playlistEmpty;
    public final ConstraintLayout recentEmpty;
    public final TextView playlistSeeAll;
    public final TextView recentSeeAll;
    /**
     * The playlist header views come from ids prefixed view_playlist_. The recent header mixes
     * view_recent_icon and view_recent_title with the unprefixed recent_track_count.
     */
    public final ImageView playlistIcon;
    public final TextView playlistTitle;
    public final ImageView recentIcon;
    public final TextView recentTitle;
    /**
     * Holds the TextView under R.id.view_playlist_track_count; recentCount below is looked up
     * under R.id.recent_track_count instead.
     */
    public final TextView playlistCount;
    public final TextView recentCount;
    public final TextView emptyText;
    /**
     * The search views are the ImageView under R.id.search_clear, the EditText under
     * R.id.search_title and the ConstraintLayout under R.id.search_layout.
     */
    public final ImageView searchClear;
    public final EditText searchTitle;
    public final ConstraintLayout searchLayout;

    /**
     * Takes the sixteen child views after the root, in field order, with no checks. Many share a
     * type, so swapping two arguments of the same class still compiles; keep this order in step
     * with the call at the end of bind.
     */
    public FragmentHomeBinding(ConstraintLayout root, RecyclerView playlistRecycler, RecyclerView recentRecycler, ConstraintLayout playlistEmpty, ConstraintLayout recentEmpty, TextView playlistSeeAll, TextView recentSeeAll, ImageView playlistIcon, TextView playlistTitle, ImageView recentIcon, TextView recentTitle, TextView playlistCount, TextView recentCount, TextView emptyText, ImageView searchClear, EditText searchTitle, ConstraintLayout searchLayout) {
        this.root = root;
        this.playlistRecycler = playlistRecycler;
        this.recentRecycler = recentRecycler;
        this.playlistEmpty = playlistEmpty;
        this.recentEmpty = recentEmpty;
        this.playlistSeeAll = playlistSeeAll;
        this.recentSeeAll = recentSeeAll;
        this.playlistIcon = playlistIcon;
        this.playlistTitle = playlistTitle;
        this.recentIcon = recentIcon;
        this.recentTitle = recentTitle;
        this.playlistCount = playlistCount;
        this.recentCount = recentCount;
        this.emptyText = emptyText;
        this.searchClear = searchClear;
        this.searchTitle = searchTitle;
        this.searchLayout = searchLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root that bind expects.
        // Parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // Parent must be non-null whenever attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Sixteen required lookups, each assigning id first; the first null jumps past the return
        // with id still naming that view. For example, if only R.id.search_clear is absent,
        // thirteen views are found, search_title and search_layout are never searched, and the
        // message names search_clear.
        missingId: {
            id = R.id.playlist_recycler;
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself. The generic result is cast to the declared type, so a view of another class
            // under this id throws ClassCastException.
            RecyclerView playlistRecycler = ViewBindings.findChildViewById(rootView, id);
            if (playlistRecycler == null) {
                break missingId;
            }

            id = R.id.recent_recycler;
            RecyclerView recentRecycler = ViewBindings.findChildViewById(rootView, id);
            if (recentRecycler == null) {
                break missingId;
            }

            id = R.id.playlist_empty;
            ConstraintLayout playlistEmpty = ViewBindings.findChildViewById(rootView, id);
            if (playlistEmpty == null) {
                break missingId;
            }

            id = R.id.recent_empty;
            ConstraintLayout recentEmpty = ViewBindings.findChildViewById(rootView, id);
            if (recentEmpty == null) {
                break missingId;
            }

            id = R.id.playlist_see_all;
            TextView playlistSeeAll = ViewBindings.findChildViewById(rootView, id);
            if (playlistSeeAll == null) {
                break missingId;
            }

            id = R.id.recent_see_all;
            TextView recentSeeAll = ViewBindings.findChildViewById(rootView, id);
            if (recentSeeAll == null) {
                break missingId;
            }

            id = R.id.view_playlist_icon;
            ImageView playlistIcon = ViewBindings.findChildViewById(rootView, id);
            if (playlistIcon == null) {
                break missingId;
            }

            id = R.id.view_playlist_title;
            TextView playlistTitle = ViewBindings.findChildViewById(rootView, id);
            if (playlistTitle == null) {
                break missingId;
            }

            id = R.id.view_recent_icon;
            ImageView recentIcon = ViewBindings.findChildViewById(rootView, id);
            if (recentIcon == null) {
                break missingId;
            }

            id = R.id.view_recent_title;
            TextView recentTitle = ViewBindings.findChildViewById(rootView, id);
            if (recentTitle == null) {
                break missingId;
            }

            id = R.id.view_playlist_track_count;
            TextView playlistCount = ViewBindings.findChildViewById(rootView, id);
            if (playlistCount == null) {
                break missingId;
            }

            id = R.id.recent_track_count;
            TextView recentCount = ViewBindings.findChildViewById(rootView, id);
            if (recentCount == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.search_clear;
            ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
            if (searchClear == null) {
                break missingId;
            }

            id = R.id.search_title;
            EditText searchTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchTitle == null) {
                break missingId;
            }

            id = R.id.search_layout;
            ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }
            // Reached only when all sixteen lookups returned non-null. rootView itself must be a
            // ConstraintLayout or this cast throws.
            return new FragmentHomeBinding((ConstraintLayout) rootView, playlistRecycler, recentRecycler, playlistEmpty, recentEmpty, playlistSeeAll, recentSeeAll, playlistIcon, playlistTitle, recentIcon, recentTitle, playlistCount, recentCount, emptyText, searchClear, searchTitle, searchLayout);
        }
        // Runs only after a break. getResourceName turns the saved id into a name for the message
        // and can itself throw Resources.NotFoundException if the id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
