// View binding for res/layout/fragment_theme.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrotro.playmusic.musicapp.R;

/** Theme setting page; built by ThemeBindingInflater or inflate(). */
public final class FragmentThemeBinding implements ViewBinding {
    /**
     * Root of fragment_theme, produced by casting bind's argument to ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final TextView applyButton;
    /**
     * The LinearLayout under R.id.theme_light; secondThemeOption below is the one under
     * R.id.theme_dark.
     */
    public final LinearLayout firstThemeOption;
    /**
     * Only one check ImageView is bound, under R.id.theme_check.
     */
    public final ImageView themeCheck;
    /**
     * The FrameLayout under R.id.theme_ad_frame.
     */
    public final FrameLayout adContainer;
    public final LinearLayout secondThemeOption;

    /**
     * Stores the root and six views in field order, with no checks.
     */
    public FragmentThemeBinding(ConstraintLayout root, ImageView backButton, TextView applyButton, LinearLayout firstThemeOption, ImageView themeCheck, FrameLayout adContainer, LinearLayout secondThemeOption) {
        this.root = root;
        this.backButton = backButton;
        this.applyButton = applyButton;
        this.firstThemeOption = firstThemeOption;
        this.themeCheck = themeCheck;
        this.adContainer = adContainer;
        this.secondThemeOption = secondThemeOption;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * A shortcut with no parent, so nothing is attached. Because the inflater gets a null parent,
     * the layout root's layout_ attributes are not turned into LayoutParams.
     */
    public static FragmentThemeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False keeps the return value on fragment_theme's own root rather than parent, which bind
        // relies on.
        View root = inflater.inflate(R.layout.fragment_theme, parent, false);
        // A true flag with a null parent, as the one-argument overload never passes, would make
        // addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentThemeBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // If theme_back, theme_apply and theme_light are present but theme_check is not, id is
        // left on R.id.theme_check and the message names it. theme_ad_frame and theme_dark are
        // then never searched.
        missingId: {
            id = R.id.theme_back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.theme_apply;
            TextView applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            id = R.id.theme_light;
            LinearLayout firstThemeOption = ViewBindings.findChildViewById(rootView, id);
            if (firstThemeOption == null) {
                break missingId;
            }

            id = R.id.theme_check;
            ImageView themeCheck = ViewBindings.findChildViewById(rootView, id);
            if (themeCheck == null) {
                break missingId;
            }

            id = R.id.theme_ad_frame;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.theme_dark;
            LinearLayout secondThemeOption = ViewBindings.findChildViewById(rootView, id);
            if (secondThemeOption == null) {
                break missingId;
            }
            // All six lookups succeeded; the root cast throws ClassCastException unless
            // fragment_theme's outermost view is a ConstraintLayout.
            return new FragmentThemeBinding((ConstraintLayout) rootView, backButton, applyButton, firstThemeOption, themeCheck, adContainer, secondThemeOption);
        }
        // Turns the id of the first missing view into its resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
