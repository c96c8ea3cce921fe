/*
 * Debounces media store change notifications. Each change cancels the pending run and reschedules
 * it 500 ms later, so a burst of changes yields a single mediastorechanged broadcast from the
 * service, 500 ms after the last change.
 */
package app.lifecycle

import android.database.ContentObserver
import android.os.Handler
import com.example.service.service.MusicService

class MediaStoreObserver(val service: MusicService, val handler: Handler) :
    ContentObserver(handler), Runnable {
    // milliseconds to delay before calling refresh to aggregate events
    val debounceMillis: Long = 500

    override fun onChange(selfChange: Boolean) {
        handler.removeCallbacks(this)
        handler.postDelayed(this, debounceMillis)
    }

    override fun run() {
        service.sendBroadcastAction("com.example.musicapp.mediastorechanged")
    }
}
