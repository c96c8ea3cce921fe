package com.lorrotro.playmusic.musicapp.screen.common

import app.lifecycle.PlayerQueue
import kotlinx.coroutines.delay

/**
 * Waits 100 ms, then plays or pauses the holder's playing animation depending on the
 * current playback state.
 */
class DelayedAnimationRefresh(
    private val holder: SongViewHolder,
) {

    suspend operator fun invoke() {
        // The 100 ms delay lets the playback state settle before the animation follows it.
        delay(100L)
        if (PlayerQueue.service?.isPlaying() == true) {
            // Same play and pause branches as the binding in SongAdapter, so a refreshed row
            // matches a freshly bound one.
            holder.binding.playingAnimation.playAnimation()
        } else {
            holder.binding.playingAnimation.pauseAnimation()
        }
    }
}
