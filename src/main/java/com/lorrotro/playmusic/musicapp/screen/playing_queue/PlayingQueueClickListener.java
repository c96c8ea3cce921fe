/*
 * Reacts to taps on the playing-queue screen, with the action code given at construction picking
 * the behaviour. Code 0 closes the screen with a fade, code 1 scrolls the queue list to the top,
 * and any other code toggles shuffle on the shared PlayerQueue, then refreshes the play state and
 * the list.
 */
package com.lorrotro.playmusic.musicapp.screen.playing_queue;

import android.view.View;

import app.lifecycle.PlayerQueue;

import java.util.ArrayList;

public final class PlayingQueueClickListener implements View.OnClickListener {
    public final int action;
   public final PlayingQueueActivity activity;;

    public PlayingQueueClickListener(PlayingQueueActivity  playingQueueActivity, int action) {
        this.action = action;
        this. activity = playingQueueActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayingQueueActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                // Called right after finish so the chosen animations replace the default exit
                // transition.
                activity.overridePendingTransition(com.lorrotro.playmusic.musicapp.R.anim.fade_in, com.lorrotro.playmusic.musicapp.R.anim.stay_still);
                return;
            case 1:
                activity.getBinding().queueList.smoothScrollToPosition(0);
                return;
            default:
                PlayerQueue.toggleShuffle();
                activity.updatePlayState();
                ArrayList list = PlayerQueue.getPlayingQueue();
                String summary = "displaySummaryPlayingQueue: " + list;
                System.out.println(summary);
                // The list is read after the toggle, so the adapter receives the reordered queue.
                activity.getAdapter().updateItems(list);
                return;
        }
    }
}
