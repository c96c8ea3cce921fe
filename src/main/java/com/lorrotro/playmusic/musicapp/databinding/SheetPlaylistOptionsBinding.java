// View binding for res/layout/sheet_playlist_options.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrotro.playmusic.musicapp.R;

/** Option sheet for a playlist (PlaylistBottomSheet). */
public final class SheetPlaylistOptionsBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * headerLayout is a LinearLayout found under root and never root itself, since lookups skip
     * the root.
     */
    public final LinearLayout headerLayout;
    public final LinearLayout firstCommonOption;
    public final LinearLayout secondCommonOption;
    public final LinearLayout editOnlyExtraOption;
    public final LinearLayout fixedOnlyOption;
    /**
     * editOnlyOption and addQueueOption are held as plain View, so only View methods such as
     * visibility and click listeners apply to them without a cast.
     */
    public final View editOnlyOption;
    public final TextView tvTitle;
    public final TextView tvSongCount;
    public final View addQueueOption;

    /**
     * Keeps the ten given views as they are; the constructor does no lookups or null checks, which
     * bind performs before calling it.
     */
    public SheetPlaylistOptionsBinding(LinearLayout root, LinearLayout headerLayout, LinearLayout firstCommonOption, LinearLayout secondCommonOption, LinearLayout editOnlyExtraOption, LinearLayout fixedOnlyOption, View editOnlyOption, TextView tvTitle, TextView tvSongCount, View addQueueOption) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.firstCommonOption = firstCommonOption;
        this.secondCommonOption = secondCommonOption;
        this.editOnlyExtraOption = editOnlyExtraOption;
        this.fixedOnlyOption = fixedOnlyOption;
        this.editOnlyOption = editOnlyOption;
        this.tvTitle = tvTitle;
        this.tvSongCount = tvSongCount;
        this.addQueueOption = addQueueOption;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Passing a null parent leaves the root without layout params from a container and unattached,
     * so the caller must add getRoot() wherever the sheet is shown.
     */
    public static SheetPlaylistOptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SheetPlaylistOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets matching layout params; attachToParent true with
        // a null parent would make addView throw.
        View root = inflater.inflate(R.layout.sheet_playlist_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nine lookups in a fixed order; a layout missing several views reports only the first, so
     * each added view can reveal the next missing one on the following run.
     */
    public static SheetPlaylistOptionsBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.sheet_playlist_header;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.sheet_playlist_play;
            LinearLayout firstCommonOption = ViewBindings.findChildViewById(rootView, id);
            if (firstCommonOption == null) {
                break missingId;
            }

            // sheet_row_4, sheet_row_8, sheet_row_9, sheet_title and sheet_subtitle are also bound
            // in the song options sheet; this works because each bind only searches under the root
            // it is given.
            id = R.id.sheet_row_6;
            LinearLayout secondCommonOption = ViewBindings.findChildViewById(rootView, id);
            if (secondCommonOption == null) {
                break missingId;
            }

            id = R.id.sheet_row_4;
            LinearLayout editOnlyExtraOption = ViewBindings.findChildViewById(rootView, id);
            if (editOnlyExtraOption == null) {
                break missingId;
            }

            id = R.id.sheet_playlist_clear;
            LinearLayout fixedOnlyOption = ViewBindings.findChildViewById(rootView, id);
            if (fixedOnlyOption == null) {
                break missingId;
            }

            id = R.id.sheet_row_8;
            // Held as View, so whatever widget class the layout uses for sheet_row_8 is accepted
            // and the lookup cannot fail on its type, only on its absence.
            View editOnlyOption = ViewBindings.findChildViewById(rootView, id);
            if (editOnlyOption == null) {
                break missingId;
            }

            id = R.id.sheet_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.sheet_subtitle;
            TextView tvSongCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSongCount == null) {
                break missingId;
            }

            id = R.id.sheet_row_9;
            View addQueueOption = ViewBindings.findChildViewById(rootView, id);
            if (addQueueOption == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeeded; the cast requires the layout's root to
            // be a LinearLayout.
            return new SheetPlaylistOptionsBinding((LinearLayout) rootView, headerLayout, firstCommonOption, secondCommonOption, editOnlyExtraOption, fixedOnlyOption, editOnlyOption, tvTitle, tvSongCount, addQueueOption);
        }
        // Example: with the first eight found and sheet_row_9 absent, id holds sheet_row_9 and the
        // message ends in id/sheet_row_9.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
