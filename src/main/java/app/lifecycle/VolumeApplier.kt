package app.lifecycle

import com.google.android.exoplayer2.ExoPlayer

/** Sets the player's volume to the fade's target; kind 0 is the only kind. */
class VolumeApplier(val player: ExoPlayer, val volume: Float, val kind: Int) : Runnable {
    override fun run() {
        // Any other kind does nothing; ExoPlayer volume runs from 0 to 1.
        when (kind) {
            0 -> player.volume = volume
        }
    }
}
