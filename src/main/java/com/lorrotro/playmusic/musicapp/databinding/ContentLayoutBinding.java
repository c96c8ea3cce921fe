// View binding for res/layout/content_layout.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.lorrotro.playmusic.musicapp.R;

/** Loading indicator included by the artist and playlists screens. */
public final class ContentLayoutBinding implements ViewBinding {
    public final FrameLayout root;

    public ContentLayoutBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Only null is checked. No child views are looked up, and any view that is not a FrameLayout
     * fails the cast with ClassCastException.
     */
    public static ContentLayoutBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ContentLayoutBinding((FrameLayout) rootView);
    }
}
