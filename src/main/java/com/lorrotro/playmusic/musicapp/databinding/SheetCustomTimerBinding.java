// View binding for res/layout/sheet_custom_timer.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cheonjaeung.powerwheelpicker.android.WheelPicker;
import com.lorrotro.playmusic.musicapp.R;

/** Custom sleep time sheet with hour and minute wheels. */
public final class SheetCustomTimerBinding implements ViewBinding {
    /**
     * The root is a NestedScrollView, so the wheels and buttons can scroll when the sheet has less
     * height than its content.
     */
    public final NestedScrollView root;
    /**
     * Nothing in this class sets the wheels' ranges, items or selection, so that is left entirely
     * to the code using this binding.
     */
    public final WheelPicker hourPicker;
    public final WheelPicker minutePicker;
    public final TextView cancelButton;
    public final TextView confirmButton;

    public SheetCustomTimerBinding(NestedScrollView root, WheelPicker hourPicker, WheelPicker minutePicker, TextView cancelButton, TextView confirmButton) {
        this.root = root;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    /**
     * A null parent means the root's own layout_ size attributes are ignored here and nothing is
     * attached; the caller places getRoot() itself.
     */
    public static SheetCustomTimerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null or addView throws; with false, parent only
     * shapes the layout params.
     */
    public static SheetCustomTimerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_custom_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order hours, minutes, cancel, OK; btn_dialog_cancel and btn_dialog_ok are
     * also used by the sleep timer sheet, which is harmless because each lookup only searches
     * under the rootView given here.
     */
    public static SheetCustomTimerBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.picker_hours;
            // The lookup is generic, so if picker_hours were some other view class, this
            // assignment would throw ClassCastException rather than reach the missing-id path.
            WheelPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
            if (hourPicker == null) {
                break missingId;
            }

            id = R.id.picker_minutes;
            WheelPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
            if (minutePicker == null) {
                break missingId;
            }

            id = R.id.btn_dialog_cancel;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.btn_dialog_ok;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            // Reached only when all four views were found; the root must be a NestedScrollView or
            // this cast throws.
            return new SheetCustomTimerBinding((NestedScrollView) rootView, hourPicker, minutePicker, cancelButton, confirmButton);
        }
        // If both wheels are found but btn_dialog_cancel is absent, the message names
        // id/btn_dialog_cancel and btn_dialog_ok is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
