package com.lorrotro.playmusic.musicapp.screen.player;

import android.media.MediaPlayer;

import com.lorrotro.playmusic.musicapp.R;

/**
 * After the preview track ends, puts the player back at the start and the UI in the stopped state.
 */
public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
   public final PlayerActivity activity;

   public PlayerCompletionListener(PlayerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCompletion(MediaPlayer player) {
      PlayerActivity activity = this.activity;
      // The completed player keeps its source: back at the start, the next play tap's start plays
      // the track again.
      activity.mediaPlayer.seekTo(0);
      // Clearing isPrepared makes the next play tap call start on the completed player.
      activity.isPrepared = false;
      activity.getRotationAnimator().pause();
      activity.getBinding().btnPlayPause.setImageResource(R.drawable.ic_preview_play);
   }
}
