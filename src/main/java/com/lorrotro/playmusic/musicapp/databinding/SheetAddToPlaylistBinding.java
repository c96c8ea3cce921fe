// View binding for res/layout/sheet_add_to_playlist.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrotro.playmusic.musicapp.R;

/** Sheet listing the playlists a song can be added to, with a "New playlist" row. */
public final class SheetAddToPlaylistBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final LinearLayout doneButton;

    public SheetAddToPlaylistBinding(LinearLayout root, RecyclerView recyclerView, LinearLayout doneButton) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.doneButton = doneButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the root is left unattached and has no container layout params.
     */
    public static SheetAddToPlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SheetAddToPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_add_to_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SheetAddToPlaylistBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.picker_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // doneButton holds the view with id picker_new_playlist.
            id = R.id.picker_new_playlist;
            LinearLayout doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }
            // The cast throws ClassCastException if sheet_add_to_playlist has a root that is not a
            // LinearLayout.
            return new SheetAddToPlaylistBinding((LinearLayout) rootView, recyclerView, doneButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
