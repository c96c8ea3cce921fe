package util

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

/** Formats a duration in milliseconds as "mm:ss" ("00:00" for zero). */
object DurationFormatter {
    @JvmStatic
    fun formatDuration(millis: Long): String {
        // Integer division drops leftover milliseconds. For example, 125900 ms gives 125 s and
        // "02:05". Minutes are not capped, so 3600000 ms gives "60:00".
        val seconds = millis / 1000
        // Locale.US keeps the digits ASCII whatever the device language.
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    /** Offers the song at path (found in the media library by that path) to other apps. */
    @JvmStatic
    fun share(context: Context, title: String?, path: String?) {
        // uri stays null when no library row matches path; the share is then sent without a
        // stream.
        var uri: Uri? = null
        context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Audio.Media._ID),
            MediaStore.Audio.Media.DATA + "=?", arrayOf(path ?: ""), null
        )?.use {
            // Only the first matching row is used.
            if (it.moveToFirst()) uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, it.getLong(0))
        }
        val send = Intent(Intent.ACTION_SEND).setType("audio/*")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // NEW_TASK lets a context that is not an activity start the chooser.
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
