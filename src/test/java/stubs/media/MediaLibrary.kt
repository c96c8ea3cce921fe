package stubs.media

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import org.robolectric.Robolectric

/** Registers the media-library stand-in and puts songs into it, as the device's scanner would. */
object MediaLibrary {
    fun install() {
        Robolectric.setupContentProvider(MediaLibraryProvider::class.java, MediaStore.AUTHORITY)
    }

    fun addSong(context: Context, path: String, title: String, artist: String, album: String, durationMs: Long, track: Int = 0): Long {
        val values = ContentValues().apply {
            put(MediaStore.Audio.Media.DATA, path)
            put(MediaStore.Audio.Media.TITLE, title)
            put(MediaStore.Audio.Media.ARTIST, artist)
            put(MediaStore.Audio.Media.ALBUM, album)
            put(MediaStore.Audio.Media.DURATION, durationMs)
            put(MediaStore.Audio.Media.TRACK, track)
        }
        val uri = context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)!!
        return uri.lastPathSegment!!.toLong()
    }
}
