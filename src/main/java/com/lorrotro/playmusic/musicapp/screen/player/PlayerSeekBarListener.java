/*
 * Seeks the preview MediaPlayer to the bar's position in milliseconds on every user-made change
 * during a drag.
 */
package com.lorrotro.playmusic.musicapp.screen.player;

import android.widget.SeekBar;

public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   public final PlayerActivity activity;

   public PlayerSeekBarListener(PlayerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Programmatic progress updates are ignored, so moving the bar from playback does not feed
      // back into seeks.
      if (fromUser) {
         this.activity.mediaPlayer.seekTo(progress);
      }

   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
   }
}
