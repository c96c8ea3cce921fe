/*
 * Pulls the picture stored inside an audio file out as a Bitmap, giving null for a null path, a
 * file with no picture, or any failure while reading or decoding.
 */
package media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever

/** Reads the picture embedded in an audio file. */
object EmbeddedArtwork {
    @JvmStatic
    fun load(path: String?): Bitmap? {
        if (path == null) return null
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.embeddedPicture?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }
}
