/*
 * Builds and posts a media-style playback notification for one Audio item, with previous,
 * play/pause, next and close buttons that send action strings to MusicService through
 * MediaActionFactory. As a Glide RequestListener it rebuilds the notification in black whether an
 * image load succeeds or fails, and both callbacks return true. Posting goes through
 * startForeground so the service runs in the foreground, and is skipped once the factory's stopped
 * flag is set.
 */
package app.notification

import android.app.PendingIntent
import android.graphics.Bitmap
import android.graphics.Color

import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lorrotro.playmusic.musicapp.R
import com.example.service.model.Audio

/**
 * playIconRes is the icon for the toggle button; the other three buttons use fixed drawables, and
 * the large icon comes from the shared MediaActionFactory.icon.
 */
class PlaybackNotification(
    private val playIconRes: Int,
    private val contentIntent: PendingIntent?,
    private val deleteIntent: PendingIntent?,
    private val actionFactory: MediaActionFactory,
    private val audio: Audio,
    private val subtitle: String,
) : RequestListener<Bitmap> {

    fun showNotification(textColor: Int) {
        val playPauseAction = NotificationCompat.Action(playIconRes, "Play_Pause", actionFactory.createServiceIntent("com.example.musicapp.togglepause"))
        val previousAction = NotificationCompat.Action(R.drawable.exo_icon_previous, "Previous", actionFactory.createServiceIntent("com.example.musicapp.rewind"))
        val nextAction = NotificationCompat.Action(R.drawable.exo_icon_next, "Next", actionFactory.createServiceIntent("com.example.musicapp.skip"))
        val closeAction = NotificationCompat.Action(R.drawable.exo_icon_stop, "Close", actionFactory.createServiceIntent("com.example.musicapp.quitservice"))

        val builder = actionFactory.musicService.let { NotificationCompat.Builder(it, "playing_notification") }

        // Actions are added straight to the builder's list rather than through addAction; their
        // insertion order fixes the indexes used by the compact view below.
        val actions = builder.mActions // ArrayList<Action>

        builder.setSmallIcon(R.drawable.ic_notification_24)

        builder.setContentIntent(contentIntent)
        builder.setLargeIcon(MediaActionFactory.icon)
        builder.setDeleteIntent(deleteIntent)
        builder.setContentTitle(audio.mediaObject?.title)
        builder.setContentText(subtitle)
        builder.setOngoing(true)
        builder.setShowWhen(true)

        actions.add(previousAction)
        actions.add(playPauseAction)
        actions.add(nextAction)
        actions.add(closeAction)

        val style = MediaStyle()
        // Indexes 0 to 3 follow the order added above (previous, play/pause, next, close), so all
        // four buttons appear in the compact view.
        style.setShowActionsInCompactView(0, 1, 2, 3)
        // Linking the service's media session token ties the notification's controls to that
        // session.
        style.setMediaSession(actionFactory.musicService.mediaSession.sessionToken)

        builder.setStyle(style)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setColor(textColor)

        // All builder work happens before this check, but nothing is built or posted once
        // stopNotification has set the flag.
        if (actionFactory.stopped) {
            return
        }

        val builtNotification = builder.build()

        // Any failure from startForeground is printed and swallowed, so this method does not throw
        // back into the Glide callbacks.
        try {
            actionFactory.musicService.startForeground(
                NOTIFICATION_ID,
                builtNotification
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        // Returning true marks the failure as handled, so Glide does not pass it on to the target.
        showNotification(Color.parseColor("#000000"))
        return true
    }

    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // The loaded bitmap itself is not used here; returning true keeps Glide from delivering it
        // to the target.
        showNotification(Color.parseColor("#000000"))
        return true
    }
}
