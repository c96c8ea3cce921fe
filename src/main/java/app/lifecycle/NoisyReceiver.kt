/*
 * Pauses the given MusicService when the system broadcasts that audio is becoming noisy, as when
 * output leaves headphones; other actions are ignored.
 */
package app.lifecycle

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.example.service.service.MusicService

class NoisyReceiver(val service: MusicService) : BroadcastReceiver() {
	override fun onReceive(context: Context?, intent: Intent?) {
		val action = intent?.action!!
		if (action==AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
			service.pause()
		}
	}
}
