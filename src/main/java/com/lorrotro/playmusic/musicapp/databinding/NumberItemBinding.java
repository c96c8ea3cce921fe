// View binding for res/layout/number_item.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrotro.playmusic.musicapp.R;

/** One number of the time-picker wheels. */
public final class NumberItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView textNumbter;

    public NumberItemBinding(FrameLayout root, TextView textNumbter) {
        this.root = root;
        this.textNumbter = textNumbter;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Only this three-argument form exists. Passing the list as parent with false gives the row
     * that list's layout params without adding it.
     */
    public static NumberItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.number_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NumberItemBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            // text1 here is this app's R.id, not the platform one. The only child is stored as
            // textNumbter.
            id = R.id.text1;
            TextView textNumbter = ViewBindings.findChildViewById(rootView, id);
            if (textNumbter == null) {
                break missingId;
            }
            // The root of number_item must be a FrameLayout or the cast throws.
            return new NumberItemBinding((FrameLayout) rootView, textNumbter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
