/*
 * Sends playback commands to the shared MusicService held in PlayerQueue.service: action 0 toggles
 * play and pause, 1 skips to the next track, 2 goes to the previous one, and any other action does
 * nothing. Each call null-checks the service, so with no service a tap does nothing. Exceptions
 * are printed and swallowed, so a failing command does not crash the click.
 */
package com.lorrotro.playmusic.musicapp.screen.player;

import android.view.View;

import app.lifecycle.PlayerQueue;

import com.example.service.service.MusicService;

public final class PlaybackClickListener implements View.OnClickListener {
   public final int action;

   public PlaybackClickListener(int action) {
      this.action = action;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0: {
         MusicService service = PlayerQueue.service;
         // A null service falls into the play branch, whose own null check then skips the call.
         if (service != null && service.isPlaying()) {
            try {
               MusicService current = PlayerQueue.service;
               if (current != null) {
                  current.pause();
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else {
            try {
               MusicService current = PlayerQueue.service;
               if (current != null) {
                  current.play();
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         return;
      }
      case 1:
         try {
            MusicService service = PlayerQueue.service;
            if (service != null) {
               service.playNext(true);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         return;
      case 2:
         try {
            MusicService service = PlayerQueue.service;
            if (service != null) {
               service.playPrevious();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         return;
      default:
         return;
      }
   }
}
