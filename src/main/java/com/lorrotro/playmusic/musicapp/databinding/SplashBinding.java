// View binding for res/layout/splash.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrotro.playmusic.musicapp.R;

/** Splash screen; built by SplashBindingInflater or inflate(). */
public final class SplashBinding implements ViewBinding {
    /**
     * Root of splash.xml; bind casts the inflated view to ConstraintLayout, so the layout's top
     * element must be one.
     */
    public final ConstraintLayout root;
    public final FrameLayout adXNativer;
    public final FrameLayout adppiBanner;
    public final View view;

    public SplashBinding(ConstraintLayout root, FrameLayout adXNativer, FrameLayout adppiBanner, View view) {
        this.root = root;
        this.adXNativer = adXNativer;
        this.adppiBanner = adppiBanner;
        this.view = view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        // No parent: the root gets no layout params from a container and is never attached, so the
        // caller adds it or sets it as content itself.
        return inflate(inflater, null, false);
    }

    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached; a parent, when given, only supplies layout params, and
        // attaching happens through addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SplashBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // The three lookups run in field order and each stores its id first, so a break leaves id
        // at the first missing view, for example adppi_banner when only that view is absent.
        missingId: {
            id = R.id.adX_nativer;
            FrameLayout adXNativer = ViewBindings.findChildViewById(rootView, id);
            if (adXNativer == null) {
                break missingId;
            }

            id = R.id.adppi_banner;
            FrameLayout adppiBanner = ViewBindings.findChildViewById(rootView, id);
            if (adppiBanner == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            // Reached only when all three views exist.
            return new SplashBinding((ConstraintLayout) rootView, adXNativer, adppiBanner, view);
        }
        // Resource name of the missing id, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
