package app.lifecycle

import com.example.service.service.MusicService
import com.google.android.exoplayer2.ExoPlayer
import kotlin.jvm.internal.Ref
import tasks.VolumeStepTask

class VolumeFader(player: ExoPlayer, volume: Float, service: MusicService) : Runnable {
    val player: ExoPlayer = player
    val service: MusicService = service
    val targetVolume: Float = volume

    // Read here, on the player's thread: the player may not be read from the fade thread.
    val startVolume: Float = player.volume

    /**
     * Moves the volume by 0.05 every 10 ms (the last step only as far as the target) until it is
     * within 0.01 of the target; a fade from 0 to 1 takes about 20 steps.
     */
    override fun run() {
        val currentVolume = Ref.FloatRef()
        currentVolume.element = startVolume

        while (Math.abs(currentVolume.element - targetVolume) > 0.01F) {
            val step = Math.min(0.05F, Math.abs(targetVolume - currentVolume.element))
            val delta = if (currentVolume.element < targetVolume) step else -step

            currentVolume.element += delta

            // Clamp volume between 0 and 1
            if (currentVolume.element < 0F) {
                currentVolume.element = 0F
            } else if (currentVolume.element > 1F) {
                currentVolume.element = 1F
            }


            // A newer fade (a duck undone before this one ended, or the other way round) takes over.
            if (service.playerHandler.fade !== this) return
            // Each step is posted to the player thread, because this loop sleeps and should run on
            // another thread.
            service.postToPlayer(VolumeStepTask(11, player, currentVolume))
            Thread.sleep(10)
        }

        // Sets the exact target at the end, since the steps can stop up to 0.01 away from it.
        service.postToPlayer(VolumeApplier(player, targetVolume, 0))
    }
}
