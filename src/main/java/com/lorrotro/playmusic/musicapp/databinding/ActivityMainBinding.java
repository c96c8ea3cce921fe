// View binding for res/layout/activity_main.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorrotro.playmusic.musicapp.R;

/** Main screen: drawer, fragment container (R.id.container), bottom navigation. */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * The same DrawerLayout object as drawerLayout; both are set from the one root argument.
     */
    public final DrawerLayout root;
    public final DrawerLayout drawerLayout;
    public final BottomNavigationView bottomNavigation;
    public final FrameLayout adContainer;
    public final ImageView menuButton;
    public final RecyclerView navigationRecycler;

    /**
     * Takes no separate drawer argument because drawerLayout aliases root.
     */
    public ActivityMainBinding(DrawerLayout root, BottomNavigationView bottomNavigation, FrameLayout adContainer, ImageView menuButton, RecyclerView navigationRecycler) {
        this.root = root;
        // The drawer is the layout root itself, so bind never looks it up by id and it cannot be
        // reported as missing; it depends only on the cast in bind.
        this.drawerLayout = root;
        this.bottomNavigation = bottomNavigation;
        this.adContainer = adContainer;
        this.menuButton = menuButton;
        this.navigationRecycler = navigationRecycler;
    }

    @Override
    public DrawerLayout getRoot() {
        return root;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater and attaches by hand when asked, so parent must be non-null
     * when attachToParent is true.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the bottom navigation, ad container, menu button and drawer list, in that order;
     * the first one missing decides which id is reported.
     */
    public static ActivityMainBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // On a failed lookup, id still holds the value just assigned, for example R.id.menu_button
        // when the menu button is absent, and control goes to the throw.
        missingId: {
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.menu_button;
            ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = R.id.navigation_recycler;
            RecyclerView navigationRecycler = ViewBindings.findChildViewById(rootView, id);
            if (navigationRecycler == null) {
                break missingId;
            }
            // If the layout root is not a DrawerLayout, this cast throws ClassCastException before
            // the constructor runs.
            return new ActivityMainBinding((DrawerLayout) rootView, bottomNavigation, adContainer, menuButton, navigationRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name built just above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
