/*
 * Builds PendingIntents that deliver a named action string to MusicService, using the service
 * inherited from ForegroundNotifier as context; the companion holds a shared large icon and flags
 * chosen by SDK level.
 */
package app.notification

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build

import com.example.service.service.MusicService

class MediaActionFactory : ForegroundNotifier() {
    companion object {
        var icon: Icon? = null
        /**
         * On Android 12 (S) and later the immutable flag is used; older versions update any
         * matching existing intent instead.
         */
        val pendingIntentFlags: Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
    }

    /**
     * musicService must already be set. Every call uses request code 0, so the intents differ only
     * by action string, which keeps each button's intent distinct.
     */
    fun createServiceIntent(actionStr: String): PendingIntent {
        val actionCom = ComponentName(musicService, MusicService::class.java)
        val action = Intent(actionStr).apply {
            component = actionCom
        }
        return PendingIntent.getService(
            musicService,
            0,
            action,
            pendingIntentFlags
        )
    }
}
