// View binding for res/layout/artist_item.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrotro.playmusic.musicapp.R;

/** Row of the artists tab. */
public final class ArtistItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Same object as root under a second name; both refer to the view passed to bind.
     */
    public final ConstraintLayout container;
    public final TextView albumCountText;
    public final ImageView avatarImage;
    public final ImageView moreButton;
    public final TextView nameText;
    public final TextView songCountText;

    /**
     * Stores references only; container is set from root rather than from a separate argument.
     */
    public ArtistItemBinding(ConstraintLayout root, TextView albumCountText, ImageView avatarImage, ImageView moreButton, TextView nameText, TextView songCountText) {
        this.root = root;
        this.container = root;
        this.albumCountText = albumCountText;
        this.avatarImage = avatarImage;
        this.moreButton = moreButton;
        this.nameText = nameText;
        this.songCountText = songCountText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates with the parent's layout params, without attaching to it. */
    public static ArtistItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Fixes attachToParent to false, so the caller, not this method, decides when the row
        // joins parent.
        return inflate(inflater, parent, false);
    }

    public static ArtistItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is passed as false so the returned view is the row root; with true the inflater
        // would return parent and the cast in bind would act on the wrong view.
        View root = inflater.inflate(R.layout.artist_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up five children in the order written; the first missing one stops the search and is
     * the only id named in the exception.
     */
    public static ArtistItemBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Each break jumps to the throw after this block with id set to the failed lookup.
        missingId: {
            id = R.id.artist_item_albums;
            TextView albumCountText = ViewBindings.findChildViewById(rootView, id);
            if (albumCountText == null) {
                break missingId;
            }

            id = R.id.artist_item_avatar;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.artist_item_more;
            ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.artist_item_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.artist_item_songs;
            TextView songCountText = ViewBindings.findChildViewById(rootView, id);
            if (songCountText == null) {
                break missingId;
            }
            // The ConstraintLayout cast applies to the root only; each child was already typed
            // when assigned from its lookup, where a mismatched view type throws
            // ClassCastException.
            return new ArtistItemBinding((ConstraintLayout) rootView, albumCountText, avatarImage, moreButton, nameText, songCountText);
        }
        // Example: a layout lacking artist_item_songs passes the first four lookups, leaves id at
        // R.id.artist_item_songs, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
