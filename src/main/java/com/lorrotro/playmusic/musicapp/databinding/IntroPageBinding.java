// View binding for res/layout/intro_page.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrotro.playmusic.musicapp.R;

/** One intro page (app.intro.IntroPageFragment); ProviderSwitch kind 2 builds it too. */
public final class IntroPageBinding implements ViewBinding {
    /**
     * The layout's root view, set from the view passed to bind after a cast, so it is only ever a
     * ConstraintLayout and is the view getRoot hands back.
     */
    public final ConstraintLayout root;
    public final TextView contentText;
    public final FrameLayout adContainer;
    public final FrameLayout hiddenView;
    public final ImageView image;
    public final TextView nextButton;
    public final ImageView dotImage;
    public final TextView titleText;

    /**
     * Stores the given views as they are and checks none of them for null; the null checks happen
     * in bind before this is called.
     */
    public IntroPageBinding(ConstraintLayout root, TextView contentText, FrameLayout adContainer, FrameLayout hiddenView, ImageView image, TextView nextButton, ImageView dotImage, TextView titleText) {
        this.root = root;
        this.contentText = contentText;
        this.adContainer = adContainer;
        this.hiddenView = hiddenView;
        this.image = image;
        this.nextButton = nextButton;
        this.dotImage = dotImage;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passing a null parent means the root's own layout_ size attributes are not turned into
     * layout params, and nothing is attached, so the caller must add getRoot() to a container
     * itself.
     */
    public static IntroPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IntroPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given so the root gets layout params built from its layout_ attributes,
        // while attaching is left to the next step; when attachToParent is true, parent must not
        // be null or addView throws.
        View root = inflater.inflate(R.layout.intro_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each required child is looked up in a fixed order, and any miss breaks out of the labeled
     * block straight to the throw, so a partly bound object is never built.
     */
    public static IntroPageBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.intro_content;
            // findChildViewById searches the children of rootView and their descendants but never
            // rootView itself, so an id placed on the root would count as missing.
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.intro_ad_frame;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.intro_hidden_frame;
            FrameLayout hiddenView = ViewBindings.findChildViewById(rootView, id);
            if (hiddenView == null) {
                break missingId;
            }

            id = R.id.intro_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.intro_next;
            TextView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.intro_dot;
            ImageView dotImage = ViewBindings.findChildViewById(rootView, id);
            if (dotImage == null) {
                break missingId;
            }

            id = R.id.intro_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeeded; if the layout's root is not a
            // ConstraintLayout this cast throws ClassCastException instead.
            return new IntroPageBinding((ConstraintLayout) rootView, contentText, adContainer, hiddenView, image, nextButton, dotImage, titleText);
        }
        // id still holds the lookup that failed: if intro_content is found but intro_ad_frame is
        // not, the message ends in id/intro_ad_frame and the five later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
