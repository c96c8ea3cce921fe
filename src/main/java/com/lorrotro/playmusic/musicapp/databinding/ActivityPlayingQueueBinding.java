// View binding for res/layout/activity_playing_queue.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrotro.playmusic.musicapp.R;

/** Playing queue screen. */
public final class ActivityPlayingQueueBinding implements ViewBinding {
    /**
     * Layout root, cast in bind and returned by getRoot.
     */
    public final ConstraintLayout root;
    /**
     * Bound to the queue_play_pause view; the field name does not follow the id.
     */
    public final ImageView actionButton;
    public final TextView artistText;
    public final ImageView backButton;
    /**
     * A nested binding over the queue_controls view, built in bind rather than held as a single
     * view.
     */
    public final PlayerBarBinding controls;
    public final RecyclerView queueList;
    public final ImageView scrollToTop;
    public final TextView titleText;

    /**
     * Stores the references without checks; only bind verifies that each one is present.
     */
    public ActivityPlayingQueueBinding(ConstraintLayout root, ImageView actionButton, TextView artistText, ImageView backButton, PlayerBarBinding controls, RecyclerView queueList, ImageView scrollToTop, TextView titleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.artistText = artistText;
        this.backButton = backButton;
        this.controls = controls;
        this.queueList = queueList;
        this.scrollToTop = scrollToTop;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityPlayingQueueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and attaches by hand when asked; a null parent with
     * attachToParent true throws at addView.
     */
    public static ActivityPlayingQueueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_playing_queue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves seven children in a fixed order and throws for the first one that is absent.
     */
    public static ActivityPlayingQueueBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // After a break, id still holds the last id assigned, for example R.id.queue_back when the
        // back button is missing.
        missingId: {
            id = R.id.queue_play_pause;
            ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.queue_artist;
            TextView artistText = ViewBindings.findChildViewById(rootView, id);
            if (artistText == null) {
                break missingId;
            }

            id = R.id.queue_back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.queue_controls;
            // Found as a plain View and then wrapped; checking the controls' inner views is left
            // to PlayerBarBinding.bind.
            View controlsView = ViewBindings.findChildViewById(rootView, id);
            if (controlsView == null) {
                break missingId;
            }
            PlayerBarBinding controls = PlayerBarBinding.bind(controlsView);

            id = R.id.queue_list;
            RecyclerView queueList = ViewBindings.findChildViewById(rootView, id);
            if (queueList == null) {
                break missingId;
            }

            id = R.id.queue_scroll_top;
            ImageView scrollToTop = ViewBindings.findChildViewById(rootView, id);
            if (scrollToTop == null) {
                break missingId;
            }

            id = R.id.queue_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new ActivityPlayingQueueBinding((ConstraintLayout) rootView, actionButton, artistText, backButton, controls, queueList, scrollToTop, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
