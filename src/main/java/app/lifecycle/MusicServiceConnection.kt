/*
 * Publishes the bound MusicService into PlayerQueue.service when the binding connects and clears
 * it on disconnect.
 */
package app.lifecycle

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.example.service.service.MusicService

class MusicServiceConnection : ServiceConnection {

    override fun onServiceConnected(p0: ComponentName?, binder: IBinder?) {
        // Any binder other than MusicService.MusicBinder fails this cast.
        val musicBinder = binder as MusicService.MusicBinder
        PlayerQueue.service = musicBinder.service
    }

    override fun onServiceDisconnected(p0: ComponentName?) {
        PlayerQueue.service = null
    }
}
