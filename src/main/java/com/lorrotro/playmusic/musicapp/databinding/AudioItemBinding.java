// View binding for res/layout/audio_item.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/** Recently played row of the home tab. */
public final class AudioItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * container is an alias for root, not a separate view.
     */
    public final ConstraintLayout container;
    public final ShapeableImageView iconImage;
    public final TextView titleText;

    /**
     * This class has no bind or inflate methods; the caller supplies the views, and container is
     * taken from root.
     */
    public AudioItemBinding(ConstraintLayout root, ShapeableImageView iconImage, TextView titleText) {
        this.root = root;
        this.container = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
