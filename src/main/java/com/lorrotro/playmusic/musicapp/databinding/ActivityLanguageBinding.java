// View binding for res/layout/activity_language.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrotro.playmusic.musicapp.R;

/** Language choice screen. */
public final class ActivityLanguageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final ImageView btnBack;
    public final ImageView ivDone;
    public final RecyclerView rvLanguage;

    /**
     * Stores the references without checks; only bind verifies that each one is present.
     */
    public ActivityLanguageBinding(ConstraintLayout root, FrameLayout adContainer, ImageView btnBack, ImageView ivDone, RecyclerView rvLanguage) {
        this.root = root;
        this.adContainer = adContainer;
        this.btnBack = btnBack;
        this.ivDone = ivDone;
        this.rvLanguage = rvLanguage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching.
     */
    public static ActivityLanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches. The root is added to parent here only when asked, which needs a
     * non-null parent. It is added before bind checks its children, so a missing child still
     * leaves it in parent.
     */
    public static ActivityLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves four children in this order: ad container, back, done, list.
     */
    public static ActivityLanguageBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // The first null lookup jumps past the return to the throw, with id still naming that
        // view. For example, if only language_list is missing, the other three views are found
        // first and the message names language_list.
        missingId: {
            id = R.id.language_ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.language_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.language_done;
            ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
            if (ivDone == null) {
                break missingId;
            }

            id = R.id.language_list;
            RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rvLanguage == null) {
                break missingId;
            }
            // The cast assumes a ConstraintLayout root; any other type throws ClassCastException.
            return new ActivityLanguageBinding((ConstraintLayout) rootView, adContainer, btnBack, ivDone, rvLanguage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound screen.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
