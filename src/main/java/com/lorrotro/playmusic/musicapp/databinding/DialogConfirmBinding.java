// View binding for res/layout/dialog_confirm.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Yes/no dialog (PlaylistItemDialog). */
public final class DialogConfirmBinding implements ViewBinding {
    /**
     * The dialog's root; the four text views are expected inside it, but nothing here checks that.
     */
    public final LinearLayout root;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView cancelButton;
    public final TextView confirmButton;

    /**
     * With no inflate or bind in this class, this constructor is the only way to build it; it
     * stores each argument as given, so a null argument leaves a null public field.
     */
    public DialogConfirmBinding(LinearLayout root, TextView titleText, TextView descriptionText, TextView cancelButton, TextView confirmButton) {
        this.root = root;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
