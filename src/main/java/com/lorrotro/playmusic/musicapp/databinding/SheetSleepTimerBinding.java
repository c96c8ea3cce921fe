// View binding for res/layout/sheet_sleep_timer.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrotro.playmusic.musicapp.R;

/** Sleep timer sheet (PlaybackBottomSheet). */
public final class SheetSleepTimerBinding implements ViewBinding {
    /**
     * The root is a LinearLayout, so getRoot returns it with that type; bind casts the passed view
     * to it.
     */
    public final LinearLayout root;
    public final TextView durationText;
    public final ImageView durationIcon;
    /**
     * ten, twenty, thirty, sixty, off and custom are all RelativeLayouts found under the root, so
     * each row can get its own click listener.
     */
    public final RelativeLayout ten;
    /**
     * divider is a plain View, yet bind requires it like the rows, so removing sleep_divider from
     * the layout makes binding throw.
     */
    public final View divider;
    public final RelativeLayout twenty;
    public final RelativeLayout thirty;
    public final RelativeLayout sixty;
    public final TextView cancelOption;
    public final TextView dismissView;
    public final RelativeLayout off;
    public final RelativeLayout custom;

    /**
     * Twelve views in a parameter order that bind follows exactly; adding a view means changing a
     * field, this list and the bind call together, or arguments land in the wrong fields.
     */
    public SheetSleepTimerBinding(LinearLayout root, TextView durationText, ImageView durationIcon, RelativeLayout ten, View divider, RelativeLayout twenty, RelativeLayout thirty, RelativeLayout sixty, TextView cancelOption, TextView dismissView, RelativeLayout off, RelativeLayout custom) {
        this.root = root;
        this.durationText = durationText;
        this.durationIcon = durationIcon;
        this.ten = ten;
        this.divider = divider;
        this.twenty = twenty;
        this.thirty = thirty;
        this.sixty = sixty;
        this.cancelOption = cancelOption;
        this.dismissView = dismissView;
        this.off = off;
        this.custom = custom;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * A null parent leaves the root without container layout params and unattached; the caller
     * adds getRoot() itself.
     */
    public static SheetSleepTimerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null or addView throws; with false, parent only
     * supplies layout params.
     */
    public static SheetSleepTimerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_sleep_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Eleven child lookups in order; a miss at any step jumps past the constructor to the throw,
     * so no half-filled binding is ever returned.
     */
    public static SheetSleepTimerBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.sleep_remaining;
            // findChildViewById searches the children of rootView and their descendants, never
            // rootView itself.
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.sleep_remaining_icon;
            ImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
            if (durationIcon == null) {
                break missingId;
            }

            id = R.id.sleep_10;
            // Held as RelativeLayout, so if sleep_10 were some other view class this assignment
            // would throw ClassCastException rather than reach the missing-id path.
            RelativeLayout ten = ViewBindings.findChildViewById(rootView, id);
            if (ten == null) {
                break missingId;
            }

            id = R.id.sleep_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.sleep_20;
            RelativeLayout twenty = ViewBindings.findChildViewById(rootView, id);
            if (twenty == null) {
                break missingId;
            }

            id = R.id.sleep_30;
            RelativeLayout thirty = ViewBindings.findChildViewById(rootView, id);
            if (thirty == null) {
                break missingId;
            }

            id = R.id.sleep_60;
            RelativeLayout sixty = ViewBindings.findChildViewById(rootView, id);
            if (sixty == null) {
                break missingId;
            }

            // btn_dialog_cancel and btn_dialog_ok are shared with the custom timer sheet; each
            // lookup is limited to this rootView's subtree, so this sheet gets only its own
            // buttons.
            id = R.id.btn_dialog_cancel;
            TextView cancelOption = ViewBindings.findChildViewById(rootView, id);
            if (cancelOption == null) {
                break missingId;
            }

            id = R.id.btn_dialog_ok;
            TextView dismissView = ViewBindings.findChildViewById(rootView, id);
            if (dismissView == null) {
                break missingId;
            }

            id = R.id.sleep_off;
            RelativeLayout off = ViewBindings.findChildViewById(rootView, id);
            if (off == null) {
                break missingId;
            }

            id = R.id.sleep_custom;
            RelativeLayout custom = ViewBindings.findChildViewById(rootView, id);
            if (custom == null) {
                break missingId;
            }
            // Reached only after all eleven lookups succeed; the cast requires the root to be a
            // LinearLayout.
            return new SheetSleepTimerBinding((LinearLayout) rootView, durationText, durationIcon, ten, divider, twenty, thirty, sixty, cancelOption, dismissView, off, custom);
        }
        // Example: with sleep_off found but sleep_custom absent, id holds sleep_custom and the
        // message ends in id/sleep_custom.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
