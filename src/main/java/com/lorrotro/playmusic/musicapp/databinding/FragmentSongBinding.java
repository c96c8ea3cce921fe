// View binding for res/layout/fragment_song.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrotro.playmusic.musicapp.R;

/** Songs tab. */
public final class FragmentSongBinding implements ViewBinding {
    /**
     * Root of fragment_song, cast to ConstraintLayout from the view given to bind.
     */
    public final ConstraintLayout root;
    /**
     * Holds the ImageView under R.id.songs_search_back.
     */
    public final ImageView backBtn;
    /**
     * Holds the TextView under R.id.songs_title.
     */
    public final TextView clearBtn;
    public final RecyclerView listSong;
    /**
     * Holds the LinearLayout under R.id.songs_empty.
     */
    public final LinearLayout loadingView;
    /**
     * Holds the TextView under R.id.songs_count.
     */
    public final TextView placeHolder;
    public final EditText searchBarText;
    public final ImageView searchIcon;
    /**
     * Holds the ImageView under R.id.songs_sort.
     */
    public final ImageView selectBtn;
    /**
     * Holds the ImageView under R.id.songs_search_focus, not the one under R.id.songs_sort.
     */
    public final ImageView sortSong;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Assigns the root and ten views in declared order. Several share the ImageView or TextView
     * type, so an argument swap would compile and show up only at runtime.
     */
    public FragmentSongBinding(ConstraintLayout root, ImageView backBtn, TextView clearBtn, RecyclerView listSong, LinearLayout loadingView, TextView placeHolder, EditText searchBarText, ImageView searchIcon, ImageView selectBtn, ImageView sortSong, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.backBtn = backBtn;
        this.clearBtn = clearBtn;
        this.listSong = listSong;
        this.loadingView = loadingView;
        this.placeHolder = placeHolder;
        this.searchBarText = searchBarText;
        this.searchIcon = searchIcon;
        this.selectBtn = selectBtn;
        this.sortSong = sortSong;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentSongBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from attaching and makes it return fragment_song's own root,
        // which bind casts. Parent only lends layout params.
        View root = inflater.inflate(R.layout.fragment_song, parent, false);
        // A true flag needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSongBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Ten required lookups in field order; id tracks the current one, so a break reports
        // exactly the first absent view. If songs_search_icon is missing, the six views before it
        // are found, songs_sort, songs_search_focus and songs_refresh are never searched, and the
        // message names songs_search_icon.
        missingId: {
            id = R.id.songs_search_back;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.songs_title;
            TextView clearBtn = ViewBindings.findChildViewById(rootView, id);
            if (clearBtn == null) {
                break missingId;
            }

            id = R.id.songs_list;
            RecyclerView listSong = ViewBindings.findChildViewById(rootView, id);
            if (listSong == null) {
                break missingId;
            }

            id = R.id.songs_empty;
            LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.songs_count;
            TextView placeHolder = ViewBindings.findChildViewById(rootView, id);
            if (placeHolder == null) {
                break missingId;
            }

            id = R.id.songs_search;
            EditText searchBarText = ViewBindings.findChildViewById(rootView, id);
            if (searchBarText == null) {
                break missingId;
            }

            id = R.id.songs_search_icon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.songs_sort;
            // The view at R.id.songs_sort goes into selectBtn and the next lookup fills sortSong.
            // Both pass into the constructor in that order.
            ImageView selectBtn = ViewBindings.findChildViewById(rootView, id);
            if (selectBtn == null) {
                break missingId;
            }

            id = R.id.songs_search_focus;
            ImageView sortSong = ViewBindings.findChildViewById(rootView, id);
            if (sortSong == null) {
                break missingId;
            }

            id = R.id.songs_refresh;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }
            // Every lookup succeeded; the cast requires fragment_song's outermost view to be a
            // ConstraintLayout.
            return new FragmentSongBinding((ConstraintLayout) rootView, backBtn, clearBtn, listSong, loadingView, placeHolder, searchBarText, searchIcon, selectBtn, sortSong, swipeRefreshLayout);
        }
        // Only reached by a break; the resource name of the saved id becomes part of the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
