// View binding for res/layout/playlist_item.xml, written by hand in the form of generated code.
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

/** Row of the playlist list. */
public final class PlaylistItemBinding implements ViewBinding {
    /**
     * itemLayout and moreButton are also ConstraintLayouts, but they are found under this root and
     * never equal it, because the lookup skips rootView itself.
     */
    public final ConstraintLayout root;
    public final ImageView icon;
    public final ConstraintLayout itemLayout;
    public final ConstraintLayout moreButton;
    public final TextView titleText;
    public final ImageView badge;
    public final TextView trackCount;

    public PlaylistItemBinding(ConstraintLayout root, ImageView icon, ConstraintLayout itemLayout, ConstraintLayout moreButton, TextView titleText, ImageView badge, TextView trackCount) {
        this.root = root;
        this.icon = icon;
        this.itemLayout = itemLayout;
        this.moreButton = moreButton;
        this.titleText = titleText;
        this.badge = badge;
        this.trackCount = trackCount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, parent must be non-null; with false, the row still gets layout
     * params from parent's type but stays detached for the caller to add.
     */
    public static PlaylistItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.playlist_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All six children are required; the first missing one in the order icon, item layout, more
     * button, title, badge, count ends the search, so a layout lacking both badge and count
     * reports only r_badge.
     */
    public static PlaylistItemBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.circle_image_view;
            // Found by circle_image_view but held as a plain ImageView, so only ImageView methods
            // are available on it without a cast.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.item_layout;
            ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.language_more_button;
            // moreButton is a ConstraintLayout container rather than a button widget, so any click
            // listener is set on the container as a whole.
            ConstraintLayout moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.language_name;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.r_badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.track_count;
            TextView trackCount = ViewBindings.findChildViewById(rootView, id);
            if (trackCount == null) {
                break missingId;
            }
            // Reached only after all six lookups succeed; the cast throws ClassCastException if
            // the layout's root is not a ConstraintLayout.
            return new PlaylistItemBinding((ConstraintLayout) rootView, icon, itemLayout, moreButton, titleText, badge, trackCount);
        }
        // getResourceName gives the full package:id/entry form, for example ending in
        // id/track_count when only the count view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
