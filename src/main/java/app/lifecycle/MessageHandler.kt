package app.lifecycle

import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Pair
import com.example.service.service.MusicService
import com.google.android.exoplayer2.drm.a_2
import com.google.android.exoplayer2.t0
import drm.DrmCallbackException
import drm.DrmRequest
import drm.HomeFragment
import drm.SessionsContextProvider
import loading.FatalLoadException
import loading.LoadReasonException
import loading.UnexpectedLoadException
import logging.Logger
import session.DrmSessionException
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.ref.WeakReference
import kotlin.math.min

/**
 * Mode comes from the constructor. Mode 0 drives a weakly held MusicService; mode 1 runs DRM key
 * or provisioning requests for an a_2 session and posts the results back.
 */
class MessageHandler : Handler {

	val mode: Int

	var target: Any? = null // weak ref to the service for mode 0, drm session for mode 1
	var ducked = false // mode 0: volume ducked for audio focus; mode 1: no more responses are delivered

	constructor() : super() {
		mode = 0; target = null
	}

	/**
	 * A null looper throws here.
	 */
	constructor(session: a_2, looper: Looper?) : super(looper!!) {
		mode = 1; target = session
	}

	override fun handleMessage(msg: Message) {
		if (mode == 0) {
			val weaktarget = target as WeakReference<*>?
			val service = if (weaktarget!= null) weaktarget!!.get() as MusicService? else null

			// The service has been collected, so the message is dropped.
			if (service == null) return

			when (msg.what) {
				0 -> {
					if (service.wakeLock.isHeld) service.wakeLock.release()
				}
				1 -> {
					if (service.state == 0 && service.hasTracks()) {
						service.sendBroadcastAction("com.example.musicapp.playstatechanged")
						service.sendWidgetUpdate("com.example.musicapp.playstatechanged")
						service.seekTo(0)
					} else
						service.stopPlayback(false)
					// Releases the wake lock once completion has been handled.
					sendEmptyMessage(0)
				}
				2 -> {
					// pause if at end? what about repeat?
					if (service.state == 0 && service.hasTracks()) {
						service.pause()
						service.seekTo(0)
					} else {
						service.queueIndex = service.nextQueueIndex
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
						// Clears every pending message, including a queued 7 or 8, before the fade
						// thread starts.
						removeCallbacksAndMessages(null)
						val fade = VolumeFader(player, 0.2f, service)
						(Thread(fade)).start()
					}
				}
				8 -> {
					if (ducked) {
						ducked = false
						val player = service.player ?: return
						removeCallbacksAndMessages(null)
						val fade = VolumeFader(player, 1.0f, service)
						(Thread(fade)).start()
					}
				}
			}
		} else {
			// msg.obj must be a DrmRequest. what 0 goes to g, what 1 goes to e. Any other value
			// throws, is caught below and is sent back as the response.
			val cb = msg.obj as DrmRequest
			var response: Any?
			try {
				when (msg.what) {
					0 ->     response = (target as a_2).k
							.g(cb.request as HomeFragment)
					1 ->    response = (target as a_2).k
							.e((target as a_2).l, cb.request as SessionsContextProvider)
					else -> throw  RuntimeException()
			}
			}
			catch (e: DrmCallbackException) {
				val mediaDrmCallback = msg.obj as DrmRequest
				if (mediaDrmCallback.canRetry) {
					// errorCount lives on the DrmRequest, so it carries over between retries. A
					// request is retried at most 3 times.
					val retryIndex = ++mediaDrmCallback.errorCount
					if (retryIndex <= 3) {
						SystemClock.elapsedRealtime()
						SystemClock.elapsedRealtime()
						val retryDelayMs = retryDelayMs(if (e.cause is IOException) e.cause as IOException else DrmSessionException(e.cause), retryIndex)
						// -9223372036854775807L is the "do not retry" marker. The request then
						// falls through and the exception is delivered as the response.
						if (retryDelayMs != -9223372036854775807L) {
							synchronized(this) {
								// ducked is checked under the same lock as response delivery. Once
								// it is set, no retry is queued and nothing is posted back.
								if (!ducked) {
									// Retry the message.
									sendMessageDelayed(Message.obtain(msg), retryDelayMs)
									return
								}
							}
						}
					}
				}
				response = e
			} catch (e: Exception) {
				response = e
				Logger.warn(TAG, "Key/provisioning request produced an unexpected exception. Not retrying.", e)
			}

			synchronized(this) {
				if (!ducked) {
					(target as a_2).n_2.obtainMessage(msg.what, Pair.create(cb.request, response)).sendToTarget()
				}
			}
		}
	}

	private fun retryDelayMs(cause: Throwable?, errorCount: Int): Long {
		if (cause is t0 || cause is FileNotFoundException || cause is FatalLoadException || cause is UnexpectedLoadException) {
			// Do not retry these exceptions.
			return -9223372036854775807L
		}
		// Do not retry when any cause in the chain carries reason 2008.
		var current = cause
		while (current != null) {
			if (current is LoadReasonException && current.reason == 2008) {
				return -9223372036854775807L
			}
			current = current.cause
		}
		// Retry for all other causes.
		return min((errorCount - 1) * 1000, 5000).toLong()
	}

	companion object {
		private val TAG = "DefaultDrmSession"
	}
}
