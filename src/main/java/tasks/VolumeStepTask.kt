package tasks

import com.google.android.exoplayer2.ExoPlayer
import kotlin.jvm.internal.Ref

/** Player task posted by [app.lifecycle.VolumeFader]; kind 11 applies one step of a volume fade. */
class VolumeStepTask(val kind: Int, val player: ExoPlayer, val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // Other kinds do nothing. The cast throws if arg is not a FloatRef.
            11 -> player.volume = (arg as Ref.FloatRef).element
        }
    }
}
