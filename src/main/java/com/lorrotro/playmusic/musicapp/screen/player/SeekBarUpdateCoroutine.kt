/*
 * Follows mediaPlayer while it plays, writing its position to the seek bar and an mm:ss label on
 * each pass. Once playback stops, it waits one second and returns.
 */
package com.lorrotro.playmusic.musicapp.screen.player

import android.util.Log
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

suspend fun PlayerActivity.seekBarUpdate() {
        try {
            try {
                // The loop has no suspension point inside, so it keeps the calling thread busy
                // until isPlaying turns false.
                while (mediaPlayer.isPlaying) {
                    val currentPosition = mediaPlayer.currentPosition
                    binding.seekBar.progress = currentPosition
                    // The position is in milliseconds; the whole minutes are taken first.
                    val minutes = TimeUnit.MINUTES.convert(currentPosition.toLong(), TimeUnit.MILLISECONDS)
                    // The seconds are what is left after the whole minutes: 125000 ms gives 2
                    // minutes and 125 - 120 = 5 seconds, so the label shows "02:05".
                    val seconds = TimeUnit.SECONDS.convert(currentPosition.toLong(), TimeUnit.MILLISECONDS) -
                            TimeUnit.SECONDS.convert(1L, TimeUnit.MINUTES) * minutes
                    val formattedDuration = String.format("%02d:%02d", minutes, seconds)
                    println("formatDuration: $formattedDuration")
                    binding.currentTime.text = formattedDuration
                }
            } catch (e: IllegalStateException) {
                Log.e("Seekbar", "MediaPlayer is in an illegal state", e)
            }
            delay(1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
