/*
 * Click handler for BaseActivity2 views, with its action chosen by kind. Kind 0 toggles play and
 * pause on PlayerQueue.service, then refreshes the owner's playback views. Kind 1 opens
 * PlayerActivity with a slide-up animation, and any other kind opens PlayingQueueActivity with a
 * fade-in. The owner is both the Context for the intents and the activity whose transition is
 * overridden.
 */
package com.lorrotro.playmusic.musicapp.screen.base;

import android.content.Intent;
import android.view.View;

import com.example.service.service.MusicService;
import com.lorrotro.playmusic.musicapp.screen.player.PlayerActivity;
import com.lorrotro.playmusic.musicapp.screen.playing_queue.PlayingQueueActivity;

import app.lifecycle.PlayerQueue;

public final class BasePlayerClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity2 owner;

    public BasePlayerClickListener(BaseActivity2 baseActivity2, int kind) {
        this.kind = kind;
        this.owner = baseActivity2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Toggle between pause and play.
                MusicService musicService = PlayerQueue.service;
                // A null service counts as not playing, so it takes the play branch, which also
                // finds null and does nothing.
                if (musicService != null && musicService.isPlaying()) {
                    try {
                        // The service is read again inside the try; exceptions from pause or play
                        // are only printed and never leave onClick.
                        MusicService musicService2 = PlayerQueue.service;
                        if (musicService2 != null) {
                            musicService2.pause();
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    try {
                        MusicService musicService3 = PlayerQueue.service;
                        if (musicService3 != null) {
                            musicService3.play();
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after either branch, even when pause or play threw.
                this.owner.updatePlaybackViews();
                return;
            case 1:
                BaseActivity2 activity = this.owner;
                activity.startActivity(new Intent(activity, PlayerActivity.class));
                // Called right after startActivity so the animation applies to this launch; the
                // current screen uses stay_still.
                activity.overridePendingTransition(com.lorrotro.playmusic.musicapp.R.anim.slide_up, com.lorrotro.playmusic.musicapp.R.anim.stay_still);
                return;
            default:
                BaseActivity2 activity2 = this.owner;
                activity2.startActivity(new Intent(activity2, PlayingQueueActivity.class));
                activity2.overridePendingTransition(com.lorrotro.playmusic.musicapp.R.anim.fade_in, com.lorrotro.playmusic.musicapp.R.anim.stay_still);
                return;
        }
    }
}
