package stubs.media

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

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

    /** Writes [seconds] of 16-bit mono PCM silence as a WAV file. */
    fun wav(f: File, seconds: Int): File {
        val n = 8000 * seconds
        val b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + n * 2).put("WAVE".toByteArray())
        b.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
        b.put("data".toByteArray()).putInt(n * 2)
        f.writeBytes(b.array())
        return f
    }
}
