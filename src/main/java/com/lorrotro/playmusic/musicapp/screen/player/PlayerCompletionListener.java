package com.lorrotro.playmusic.musicapp.screen.player;

import android.media.MediaPlayer;

import com.lorrotro.playmusic.musicapp.databinding.ActivityPlayerBinding;

/**
 * After the preview track ends, resets the player and UI to the stopped state.
 */
public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
   public final PlayerActivity activity;

   public PlayerCompletionListener(PlayerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCompletion(MediaPlayer player) {
      PlayerActivity activity = this.activity;
      activity.mediaPlayer.stop();
      // After reset the player must be given a source and prepared again before start works.
      activity.mediaPlayer.reset();
      // Clearing isPrepared makes the next play tap call start on the reset player.
      activity.isPrepared = false;
      activity.getRotationAnimator().pause();
      ((ActivityPlayerBinding)activity.getBinding()).btnPlayPause.setImageResource(2131231259);
   }
}
