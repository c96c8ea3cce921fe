// View binding for res/layout/intro.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.lorrotro.playmusic.musicapp.R;

/** Intro pages host; built by IntroBindingInflater or inflate(). */
public final class IntroBinding implements ViewBinding {
    /**
     * Root of intro, cast from the view passed to bind.
     */
    public final ConstraintLayout root;
    /**
     * The FrameLayout under R.id.adX_nativer.
     */
    public final FrameLayout adContainer;
    /**
     * The FrameLayout under R.id.adppi_banner.
     */
    public final FrameLayout adppiBanner;
    /**
     * The ViewPager2 under R.id.pager.
     */
    public final ViewPager2 viewPager;

    public IntroBinding(ConstraintLayout root, FrameLayout adContainer, FrameLayout adppiBanner, ViewPager2 viewPager) {
        this.root = root;
        this.adContainer = adContainer;
        this.adppiBanner = adppiBanner;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent and no attaching, so the layout root gets no LayoutParams from a
     * parent.
     */
    public static IntroBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IntroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attaching lets inflate return intro's own root for bind; parent only lends layout
        // params.
        View root = inflater.inflate(R.layout.intro, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IntroBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Three required lookups in order. With the two FrameLayouts found but R.id.pager absent,
        // id stays on R.id.pager and the exception names it.
        missingId: {
            id = R.id.adX_nativer;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.adppi_banner;
            FrameLayout adppiBanner = ViewBindings.findChildViewById(rootView, id);
            if (adppiBanner == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // Reached only with all three views found; the root must be a ConstraintLayout for
            // this cast to succeed.
            return new IntroBinding((ConstraintLayout) rootView, adContainer, adppiBanner, viewPager);
        }
        // Runs after a break and names the missing id in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
