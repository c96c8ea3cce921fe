/*
 * Seeks the shared MusicService only when the user lifts a finger from the bar, using the final
 * progress, rather than on every change during the drag. The other two callbacks do nothing.
 */
package com.lorrotro.playmusic.musicapp.screen.player;

import android.widget.SeekBar;

import app.lifecycle.PlayerQueue;

import com.example.service.service.MusicService;

public final class ServiceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
      int position;
      // A null bar seeks to position 0.
      if (seekBar != null) {
         position = seekBar.getProgress();
      } else {
         position = 0;
      }

      MusicService service = PlayerQueue.service;
      if (service != null) {
         service.seekTo(position);
      }

   }
}
