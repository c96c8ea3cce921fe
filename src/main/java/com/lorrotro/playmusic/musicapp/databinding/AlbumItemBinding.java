// View binding for res/layout/album_item.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Row of the albums tab. */
public final class AlbumItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * container is an alias for root, not a child view; a listener set on either one applies to
     * the whole row.
     */
    public final ConstraintLayout container;
    public final ImageView moreButton;
    public final TextView nameText;
    public final TextView countText;

    /**
     * Only three views are passed in; container is taken from root.
     */
    public AlbumItemBinding(ConstraintLayout root, ImageView moreButton, TextView nameText, TextView countText) {
        this.root = root;
        this.container = root;
        this.moreButton = moreButton;
        this.nameText = nameText;
        this.countText = countText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
