/*
 * Pins what each ItemComparator kind sorts by. It uses three songs whose title, duration, value
 * passed as modified and file size each give a different order.
 */
package app.sorting

import com.example.service.model.Audio
import com.example.service.model.MediaObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class ItemComparatorTest {
    @get:Rule val tmp = TemporaryFolder()

    private fun song(title: String, duration: Long, modified: Long, bytes: Int): Audio {
        // The byte count reaches the song only as the length of its file, so the size kinds must
        // read the file at that path.
        val file = tmp.newFile("$title.wav").apply { writeBytes(ByteArray(bytes)) }
        return Audio(timeCount = duration, mediaObject = MediaObject(title, title, "", file.path, modified))
    }

    @Test fun songComparatorsOrderAsTheirNamesSay() {
        val a = song("a", 300, 20, 10)
        val b = song("b", 100, 30, 30)
        val c = song("c", 200, 10, 20)
        val songs = listOf(b, c, a)
        fun order(kind: Int) = songs.sortedWith(ItemComparator(kind)).map { it.mediaObject!!.title }
        // Kinds 10 to 13 sort ascending by title, duration (b 100, c 200, a 300), modified (c 10,
        // a 20, b 30) and size. Kinds 15 to 18 sort the same keys descending.
        assertEquals(listOf("a", "b", "c"), order(10))
        assertEquals(listOf("b", "c", "a"), order(11))
        assertEquals(listOf("c", "a", "b"), order(12))
        assertEquals(listOf("a", "c", "b"), order(13))
        assertEquals(listOf("c", "b", "a"), order(15))
        assertEquals(listOf("a", "c", "b"), order(16))
        assertEquals(listOf("b", "a", "c"), order(17))
        assertEquals(listOf("b", "c", "a"), order(18))
    }
}
