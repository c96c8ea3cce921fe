// View binding for res/layout/count_header.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrotro.playmusic.musicapp.R;

/** "Albums 12" header of the album and artist lists. */
public final class CountHeaderBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout layoutCount;
    public final TextView tvCount;
    public final TextView tvTitle;

    public CountHeaderBinding(LinearLayout root, LinearLayout layoutCount, TextView tvCount, TextView tvTitle) {
        this.root = root;
        this.layoutCount = layoutCount;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The three views are looked up in this order, and the search stops at the first one that is
     * absent. The exception names that id, so later ids are never reported in the same failure.
     */
    public static CountHeaderBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.header_count_layout;
            LinearLayout layoutCount = ViewBindings.findChildViewById(rootView, id);
            if (layoutCount == null) {
                break missingId;
            }

            id = R.id.header_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.header_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // rootView must itself be a LinearLayout. Otherwise this cast throws
            // ClassCastException, but only after all three lookups have succeeded.
            return new CountHeaderBinding((LinearLayout) rootView, layoutCount, tvCount, tvTitle);
        }
        // This is reached only through a break, when id still holds the id whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
