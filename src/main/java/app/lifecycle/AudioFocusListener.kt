/*
 * Forwards every audio focus change to the service's player handler as message 6, with the focus
 * change code in arg1.
 */
package app.lifecycle

import android.media.AudioManager
import com.example.service.service.MusicService

class AudioFocusListener(val service: MusicService) :
    AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        service.playerHandler
            .obtainMessage(6, focusChange, 0)
            .sendToTarget()
    }
}
