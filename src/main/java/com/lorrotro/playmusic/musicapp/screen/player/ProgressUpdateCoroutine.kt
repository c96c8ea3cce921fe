/*
 * Refreshes the player screen's time labels and seek bar from PlayerQueue.service ten times a
 * second, for as long as the calling coroutine scope stays active.
 */
package com.lorrotro.playmusic.musicapp.screen.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.lifecycle.PlayerQueue
import util.DurationFormatter

suspend fun CoroutineScope.progressUpdate(activity: PlayerActivity) {
        while (isActive) {
            // When no service is bound, both values fall back to -1, and those values are passed
            // to the formatter and the seek bar.
            val currentPosition = PlayerQueue.service?.getCurrentPosition() ?: -1L
            val duration = PlayerQueue.service?.let { (it.player.duration).toInt() } ?: -1

            activity.binding.currentTime.text = DurationFormatter.formatDuration(currentPosition)
            activity.binding.totalTime.text = DurationFormatter.formatDuration(duration.toLong())
            // The progress comes from a second read of the position rather than from
            // currentPosition, so it may be a few milliseconds later.
            activity.binding.seekBar.progress = (PlayerQueue.service?.getCurrentPosition() ?: -1L).toInt()

            // Suspending here lets cancellation end the loop through isActive.
            delay(100L)
        }
    }
