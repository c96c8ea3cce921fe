package app.lifecycle

import android.media.AudioManager
import android.os.Handler
import android.os.Message
import com.example.service.service.MusicService
import java.lang.ref.WeakReference

/**
 * Drives a weakly held MusicService: track end, wake lock, audio focus and volume ducking.
 */
class MessageHandler : Handler {

	var target: Any? = null // weak ref to the service
	var ducked = false // volume ducked for audio focus
	@Volatile var fade: VolumeFader? = null // the latest fade; an older one stops when it is replaced

	constructor() : super() {
		target = null
	}

	override fun handleMessage(msg: Message) {
			val weaktarget = target as WeakReference<*>?
			val service = if (weaktarget!= null) weaktarget.get() as MusicService? else null

			// The service has been collected, so the message is dropped.
			if (service == null) return

			when (msg.what) {
				0 -> {
					if (service.wakeLock.isHeld) service.wakeLock.release()
				}
				1 -> {
					if (service.repeatMode == 0 && service.isLastSong()) {
						service.sendBroadcastAction("com.example.musicapp.playstatechanged")
						service.sendWidgetUpdate("com.example.musicapp.playstatechanged")
						service.seekTo(0)
					} else
						service.playNext(false)
					// Releases the wake lock once completion has been handled.
					sendEmptyMessage(0)
				}
				2 -> {
					// pause if at end? what about repeat?
					if (service.repeatMode == 0 && service.isLastSong()) {
						service.pause()
						service.seekTo(0)
					} else {
						service.position = service.nextQueueIndex
						service.prepareCurrent()
						service.sendBroadcastAction("com.example.musicapp.metachanged")
						service.sendWidgetUpdate("com.example.musicapp.metachanged")
					}
				}
				3 -> {
					val v = msg.arg1
					service.setVolumeLevel(v)
				}
				4 -> {
					service.prepareCurrent()
				}
				5 -> {
					val state = msg.arg1
					service.updatePlayState(state)
					service.sendBroadcastAction("com.example.musicapp.playstatechanged")
					service.sendWidgetUpdate("com.example.musicapp.playstatechanged")
				}
				6 -> {
					val cmd = msg.arg1
					when (cmd) {
						AudioManager.AUDIOFOCUS_GAIN -> {
							if (!service.isPlaying() && service.resumeAfterFocus) {
								service.play()
								// Cleared so a later focus gain does not resume again.
								service.resumeAfterFocus = false
							}
							sendEmptyMessage(8)
						}
						AudioManager.AUDIOFOCUS_LOSS -> {
							service.pause()
						}
						AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
							// Read before pause() so it reflects the state before focus was lost.
							val wasPlaying = service.isPlaying()
							service.pause()
							service.resumeAfterFocus = wasPlaying
						}
						// lower volume
						AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
							// Drops a pending restore so the duck is not undone straight away.
							removeMessages(8)
							sendEmptyMessage(7)
						}
					}
				}
				7 -> {
					if (!ducked) {
						ducked = true
						val player = service.player ?: return
						// Clears a queued 7 or 8 before the fade thread starts; other pending
						// messages (such as the wake-lock release) stay.
						removeMessages(7)
						removeMessages(8)
						val fade = VolumeFader(player, 0.2f, service)
						this.fade = fade
						(Thread(fade)).start()
					}
				}
				8 -> {
					if (ducked) {
						ducked = false
						val player = service.player ?: return
						removeMessages(7)
						removeMessages(8)
						val fade = VolumeFader(player, 1.0f, service)
						this.fade = fade
						(Thread(fade)).start()
					}
				}
			}
	}
}
