/*
 * Once the preview MediaPlayer finishes preparing, restarts the cover rotation from 0 degrees,
 * shows the track length, sizes the seek bar to it in milliseconds and starts playback. Nothing
 * happens if the activity is finishing or destroyed, so a closing screen never begins playing.
 */
package com.lorrotro.playmusic.musicapp.screen.player;

import android.media.MediaPlayer;
import android.widget.TextView;


import java.util.concurrent.TimeUnit;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
   public final PlayerActivity activity;

   public PlayerPreparedListener(PlayerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      PlayerActivity activity = this.activity;
      if (!activity.isFinishing() && !activity.isDestroyed()) {
         activity.getRotationAnimator().cancel();
         activity.getBinding().imgArt.setRotation(0.0F);
         activity.getRotationAnimator().start();
         int duration = player.getDuration();
         TextView durationText = activity.getBinding().totalTime;
         long millis = duration;
         // Format the duration as mm:ss
         long minutes = TimeUnit.MINUTES.convert(millis, TimeUnit.MILLISECONDS);
         // Seconds are the remainder after whole minutes. Example: 185000 ms gives 3 minutes and
         // 185 - 180 = 5 seconds, printed as "03:05". Lengths of 100 minutes or more show three
         // minute digits.
         long seconds = TimeUnit.SECONDS.convert(millis, TimeUnit.MILLISECONDS) - TimeUnit.SECONDS.convert(1L, TimeUnit.MINUTES) * minutes;
         String formatted = String.format("%02d:%02d", minutes, seconds);
         System.out.println("formatDuration: ".concat(formatted));
         durationText.setText(formatted);
         activity.getBinding().seekBar.setMax(duration);
         player.start();
         activity.isPrepared = true;
         activity.ensureLifecycleScope();
      }
   }
}
