/*
 * Handles the player screen's buttons, chosen by action number. Several actions read the current
 * track from the service in PlayerQueue.service, falling back to Audio.EMPTY_SONG when that field
 * is null, and pass it to a bottom sheet or the share helper. Repeat and shuffle update the
 * service and then re-read it to pick the button icon, so the icon shows the state after the
 * change. The default action drives the activity's own preview MediaPlayer, using isPrepared as
 * its playing flag.
 */
package com.lorrotro.playmusic.musicapp.screen.player;

import util.DurationFormatter;

import android.content.Intent;
import android.view.View;

import app.lifecycle.PlayerQueue;

import com.example.service.model.Audio;
import com.example.service.model.MediaObject;
import com.example.service.service.MusicService;
import com.example.service.utils.DisplayMode;
import com.lorrotro.playmusic.musicapp.R;
import com.lorrotro.playmusic.musicapp.screen.MainActivity;
import com.lorrotro.playmusic.musicapp.screen.bottom.MediaBottomSheet;
import com.lorrotro.playmusic.musicapp.screen.bottom.PlaybackBottomSheet;
import com.lorrotro.playmusic.musicapp.screen.bottom.SongPickerSheet;
import com.lorrotro.playmusic.musicapp.screen.playing_queue.PlayingQueueActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;


public final class PlayerControlClickListener implements View.OnClickListener {
   public final int action;
   public final PlayerActivity activity;

   public PlayerControlClickListener(PlayerActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      PlayerActivity activity = this.activity;
      switch(this.action) {
      case 0: {
         MediaBottomSheet sheet = new MediaBottomSheet(activity, DisplayMode.AUDIO);
         MusicService service = PlayerQueue.service;
         Audio audio;
         if (service != null) {
            audio = service.getCurrentAudio();
         } else {
            audio = Audio.EMPTY_SONG;
         }

         // Only the audio is given; position -1 (no list) hides the sheet's play-next row.
         sheet.bindAudioItem(-1, java.util.Collections.emptyList(), null, audio, null);
         sheet.show();
         return;
      }
      case 1:
         // Runs the favourite toggle on the IO dispatcher in a new scope not bound to the
         // activity, keeping that work off the main thread.
         BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ToggleCurrentFavouriteKt.toggleCurrentFavourite(activity, continuation));
         return;
      case 2: {
         // Cycle repeat mode 0 -> 1 -> 2 -> 0
         MusicService service = PlayerQueue.service;
         if (service != null) {
            int current = service.repeatMode;
            // Mode values other than 0, 1 and 2 are left unchanged. Example: mode 1 becomes 2, and
            // the icon step below then shows ic_repeat_mode_all.
            if (current != 0) {
               if (current != 1) {
                  if (current == 2) {
                     service.setRepeatMode(0);
                  }
               } else {
                  service.setRepeatMode(2);
               }
            } else {
               service.setRepeatMode(1);
            }
         }

         MusicService updated = PlayerQueue.service;
         // With no service the mode reads as 0, so the off icon is shown.
         int repeatMode = 0;
         if (updated != null) {
            repeatMode = updated.repeatMode;
         }

         int icon = repeatMode != 1 ? repeatMode != 2 ? R.drawable.ic_repeat_mode_off : R.drawable.ic_repeat_mode_all : R.drawable.ic_repeat_mode_one;
         activity.getBinding().btnRepeat.setImageResource(icon);
         return;
      }
      case 3: {
         // The toggle runs before shuffleMode is read. Any mode other than 1, including a null
         // service read as 0, shows the off icon.
         PlayerQueue.toggleShuffle();
         MusicService service = PlayerQueue.service;
         int shuffleMode;
         if (service != null) {
            shuffleMode = service.shuffleMode;
         } else {
            shuffleMode = 0;
         }

         int icon;
         if (shuffleMode == 1) {
            icon = R.drawable.ic_shuffle_active;
         } else {
            icon = R.drawable.ic_shuffle_off;
         }

         activity.getBinding().btnShuffle.setImageResource(icon);
         return;
      }
      case 4:
         (new PlaybackBottomSheet(activity)).show();
         return;
      case 5:
         activity.startActivity(new Intent(activity, PlayingQueueActivity.class));
         activity.overridePendingTransition(R.anim.fade_in, R.anim.stay_still);
         return;
      case 6:
         // An activity opened by a VIEW intent is not finished but opens MainActivity; any other
         // launch just finishes. Both paths then play the slide-down transition.
         if ("android.intent.action.VIEW".equals(activity.getIntent().getAction())) {
            activity.startActivity(new Intent(activity, MainActivity.class));
         } else {
            activity.finish();
         }

         activity.overridePendingTransition(R.anim.stay, R.anim.slide_down);
         return;
      case 7: {
         SongPickerSheet sheet = new SongPickerSheet(activity);
         MusicService service = PlayerQueue.service;
         Audio audio;
         if (service != null) {
            audio = service.getCurrentAudio();
         } else {
            audio = Audio.EMPTY_SONG;
         }

         // The picker gets the current track and a fresh empty list.
         sheet.setSongs(audio, new java.util.ArrayList<>());
         sheet.show();
         return;
      }
      case 8: {
         MusicService service = PlayerQueue.service;
         Audio audio;
         if (service != null) {
            audio = service.getCurrentAudio();
         } else {
            audio = Audio.EMPTY_SONG;
         }

         // Title and path are each null when the track has no media object; both are passed to
         // DurationFormatter.share as they are.
         MediaObject mediaObject = audio.getMediaObject();
         String title = mediaObject != null ? mediaObject.getTitle() : null;
         MediaObject pathObject = audio.getMediaObject();
         DurationFormatter.share(activity, title, pathObject != null ? pathObject.getPath() : null);
         return;
      }
      default:
         // Toggle the local preview player
         if (activity.isPrepared) {
            activity.mediaPlayer.pause();
            activity.isPrepared = false;
            activity.getRotationAnimator().pause();
            activity.getBinding().btnPlayPause.setImageResource(R.drawable.ic_preview_play);
         } else {
            activity.mediaPlayer.start();
            activity.isPrepared = true;
            activity.getRotationAnimator().resume();
            activity.ensureLifecycleScope();
            activity.getBinding().btnPlayPause.setImageResource(R.drawable.ic_preview_pause);
         }
      }
   }
}
