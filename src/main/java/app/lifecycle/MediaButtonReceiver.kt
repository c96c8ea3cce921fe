/*
 * Turns media button broadcasts into MusicService intent actions. Most keys start the service at
 * once with their action. The headset hook and play/pause key instead count clicks and post a
 * delayed message on a main-looper handler, which picks toggle, skip or rewind from the final
 * count. A partial wake lock is held while such a message is pending, and the handler releases it
 * once none remain.
 */
package app.lifecycle

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.view.KeyEvent
import com.example.service.service.MusicService

class MediaButtonReceiver : BroadcastReceiver() {
    /**
     * Created on the first counted click and not reference counted, so one release undoes any
     * number of acquires.
     */
    var wakeLock: PowerManager.WakeLock? = null

    /**
     * Time of the previous counted click; the 400 ms window is measured from it, not from the
     * first click of the series.
     */
    var lastClickTime: Long = 0

    var clickCount = 0

    val handler: Handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                val what = msg.what
                val receiver = this@MediaButtonReceiver
                if (what == 2) {
                    // arg1 is the click count: 1, 2 or 3 clicks choose toggle, skip or rewind.
                    val action = when (msg.arg1) {
                        1 -> "com.example.musicapp.togglepause"
                        2 -> "com.example.musicapp.skip"
                        3 -> "com.example.musicapp.rewind"
                        else -> null
                    }
                    if (action != null) {
                        val context = msg.obj as Context
                        val intent = Intent(context, MusicService::class.java)
                        intent.action = action
                        try {
                            context.startService(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Runs after every message. The one being handled is already off the queue, so the
                // wake lock is released only when no newer click message is still waiting.
                if (!receiver.handler.hasMessages(2)) {
                    val wakeLock = receiver.wakeLock
                    if (wakeLock != null) {
                        wakeLock.release()
                        receiver.wakeLock = null
                    }
                }
            }
        }
    }

    fun handleMediaButton(context: Context?, intent: Intent?): Boolean {
        var firstPress = false
        if (Intent.ACTION_MEDIA_BUTTON == (intent?.action)) {
            // A media button intent without a key event is not handled, and the broadcast is left
            // to other receivers.
            val event: KeyEvent = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return false
            val keycode: Int = event.keyCode
            val action: Int = event.action
            // An event time of 0 falls back to the wall clock so the gap between clicks can still
            // be measured.
            val eventTime: Long = (if ((event.eventTime != 0L)) event.eventTime else System.currentTimeMillis())
            var command: String? = null
            when (keycode) {
                KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> command =
                    "com.example.musicapp.togglepause"

                KeyEvent.KEYCODE_MEDIA_NEXT -> command = "com.example.musicapp.skip"
                KeyEvent.KEYCODE_MEDIA_STOP -> command = "com.example.musicapp.stop"
                KeyEvent.KEYCODE_MEDIA_PAUSE -> command = "com.example.musicapp.pause"
                KeyEvent.KEYCODE_MEDIA_PLAY -> command = "com.example.musicapp.play"
                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> command = "com.example.musicapp.rewind"
            }
            if ((command != null)) {
                // Only the initial down press counts; key-up events and auto-repeats leave
                // firstPress false and return false without acting.
                if ((action == KeyEvent.ACTION_DOWN)) {
                    firstPress = (event.repeatCount == 0)
                }

                if ((firstPress)) {
                    if (keycode == KeyEvent.KEYCODE_HEADSETHOOK || keycode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) { // Handle multiple clicks in the context of a headset hook
                        // Example: clicks at 0, 300 and 600 ms give counts 1, 2 and 3; a click 400
                        // ms or more after the previous one starts over at 1.
                        if ((eventTime - lastClickTime >= 400L)) {
                            clickCount = 0
                        }

                        clickCount += 1

                        // Each click cancels the pending message, so only the latest count is
                        // acted on.
                        handler.removeMessages(2)
                        // The count is captured into the message before it may be reset below; the
                        // context travels as obj for the handler's startService.
                        val msg = handler.obtainMessage(2, clickCount, 0, context)
                        val delay =
                            (if ((clickCount < 3)) 400L else 0L)

                        // Take action immediately on the third consecutive click.
                        if (clickCount >= 3) {
                            // After a third click, the next click starts a new series at 1, even
                            // inside the 400 ms window.
                            clickCount = 0
                        }
                        lastClickTime = eventTime
                        if (wakeLock == null) {
                            // Requires a non-null context: a null from the safe calls fails the
                            // cast to PowerManager.
                            val powerService =
                                context?.applicationContext?.getSystemService(Context.POWER_SERVICE) as PowerManager
                            wakeLock = powerService.newWakeLock(
                                PowerManager.PARTIAL_WAKE_LOCK,
                                ":MusicPlayer headset button"
                            )
                            wakeLock?.setReferenceCounted(false)
                        }
                        // Make sure we don't indefinitely hold the wake lock under any circumstances
                        wakeLock?.acquire(10000)
                        handler.sendMessageDelayed(msg, delay)
                    } else {
                        // Keys other than the headset hook and play/pause skip click counting and
                        // send their action straight away.
                        val serviceIntent = Intent(context, MusicService::class.java)
                        serviceIntent.action = command
                        context?.let {
                            // A failed start is printed and swallowed; the key still counts as
                            // handled.
                            try {
                                it.startService(serviceIntent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // Returns true for any handled first press, so onReceive can claim the
                    // broadcast.
                    return true
                }
            }
        }
        return false
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (handleMediaButton(context, intent)) {
            // abortBroadcast applies only to ordered broadcasts; it keeps lower-priority receivers
            // from also acting on the key.
            if ((isOrderedBroadcast)) {
                abortBroadcast()
            }
        }
    }
}
