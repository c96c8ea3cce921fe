// View binding for res/layout/dialog_create_playlist.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrotro.playmusic.musicapp.R;

/** New playlist dialog (TitledInputDialog). */
public final class DialogCreatePlaylistBinding implements ViewBinding {
    /**
     * Root of dialog_create_playlist; getRoot returns it and the five child fields are looked up
     * beneath it.
     */
    public final LinearLayout root;
    public final EditText nameEditText;
    public final ImageView clearButton;
    public final TextView cancelButton;
    public final TextView confirmButton;
    public final TextView titleText;

    /**
     * Assigns without checks; bind is the path that guarantees all five views exist.
     */
    public DialogCreatePlaylistBinding(LinearLayout root, EditText nameEditText, ImageView clearButton, TextView cancelButton, TextView confirmButton, TextView titleText) {
        this.root = root;
        this.nameEditText = nameEditText;
        this.clearButton = clearButton;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * A null parent means no layout parameters from a parent and no attachment.
     */
    public static DialogCreatePlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCreatePlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false so the dialog's own root, not parent, reaches bind.
        View root = inflater.inflate(R.layout.dialog_create_playlist, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Reads the same five ids (input_name, input_clear, btn_dialog_cancel, btn_dialog_ok,
     * dialog_title) as DialogRenamePlaylistBinding.bind, so it binds any LinearLayout root that
     * contains them; the first id not found, in this order, is the one reported.
     */
    public static DialogCreatePlaylistBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // A break leaves the block before the return, carrying the failed id to the throw.
        missingId: {
            id = R.id.input_name;
            EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
            if (nameEditText == null) {
                break missingId;
            }

            id = R.id.input_clear;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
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

            id = R.id.dialog_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // Runs only when all five lookups succeed; the root must be a LinearLayout or the cast
            // throws ClassCastException.
            return new DialogCreatePlaylistBinding((LinearLayout) rootView, nameEditText, clearButton, cancelButton, confirmButton, titleText);
        }
        // Example: without btn_dialog_ok, the first three lookups succeed, id stays
        // R.id.btn_dialog_ok, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
