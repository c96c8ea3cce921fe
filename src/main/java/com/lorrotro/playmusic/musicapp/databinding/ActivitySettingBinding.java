// View binding for res/layout/activity_setting.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.lorrotro.playmusic.musicapp.R;

/** Settings screen: a fragment container (R.id.container). */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * The inflated layout root and the only view this binding holds; getRoot returns it unchanged.
     */
    public final LinearLayout root;

    public ActivitySettingBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is added to it with
     * addView.
     */
    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false always returns the layout's own root view, which bind
        // needs; the parent, when given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySettingBinding bind(View rootView) {
        // A null view fails here with the message "rootView"; a root that is not a LinearLayout
        // fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivitySettingBinding((LinearLayout) rootView);
    }
}
