// View binding for res/layout/album_card.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Album card of the artist screen's album strip (app.ui.actions.AlbumAdapter). */
public final class AlbumCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * rootLayout is the same object as root, set from one argument; both names refer to the card's
     * outer ConstraintLayout.
     */
    public final ConstraintLayout rootLayout;
    public final TextView nameText;
    public final TextView countText;

    public AlbumCardBinding(ConstraintLayout root, TextView nameText, TextView countText) {
        this.root = root;
        this.rootLayout = root;
        this.nameText = nameText;
        this.countText = countText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
