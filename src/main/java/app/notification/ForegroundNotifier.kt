/*
 * Shares the service and notification manager with subclasses, and tears down the foreground
 * notification under a lock while recording that it was stopped.
 */
package app.notification

import android.app.NotificationManager

import com.example.service.service.MusicService

const val NOTIFICATION_ID = 1

abstract class ForegroundNotifier {
    /**
     * Both lateinit fields must be assigned before stopNotification runs, or Kotlin throws on
     * first access.
     */
    lateinit var notificationManager: NotificationManager
    lateinit var musicService: MusicService
    var stopped: Boolean = false

    @Synchronized
    fun stopNotification() {
        stopped = true
        musicService.stopForeground(true)
        notificationManager.cancel(NOTIFICATION_ID)
    }
}
