/*
 * Checks MediaQueries against a stub device library of four songs. Two are Ann's on album First,
 * with track numbers. Two are Bob's on album Second, and one of those has zero length. The tests
 * pin the song order, duration text, album and artist counts, and the per-album and per-artist
 * song lists.
 */
package app.lifecycle

import android.content.Context
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.example.service.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.media.MediaLibrary

@RunWith(RobolectricTestRunner::class)
class MediaQueriesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before fun library() {
        // Drops any AppPreferences instance left by an earlier test before the library is
        // installed again.
        AppPreferences.instance = null
        MediaLibrary.install()
        MediaLibrary.addSong(context, "/music/b.wav", "Beta", "Ann", "First", 90_000, track = 2)
        MediaLibrary.addSong(context, "/music/a.wav", "Alpha", "Ann", "First", 120_000, track = 1)
        MediaLibrary.addSong(context, "/music/c.wav", "Gamma", "Bob", "Second", 60_000)
        MediaLibrary.addSong(context, "/music/silent.wav", "Silent", "Bob", "Second", 0)
    }

    private fun titles(songs: List<com.example.service.model.Audio>) = songs.map { it.mediaObject!!.title }

    @Test fun songsComeInTheStoredSortOrderWithoutEmptyOnes() {
        val songs = MediaQueries.getSongs(context)
        // Silent is left out, and the others come back by title even though they were added as
        // Beta, Alpha, Gamma.
        assertEquals(listOf("Alpha", "Beta", "Gamma"), titles(songs))
        assertEquals("02:00", songs[0].timeSong)
        assertEquals("First", songs[0].albumName)

        // commit rather than apply, so the order is stored before getSongs runs: Gamma 60000, Beta
        // 90000, Alpha 120000.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("song_sort_order", "duration ASC").commit()
        assertEquals(listOf("Gamma", "Beta", "Alpha"), titles(MediaQueries.getSongs(context)))
    }

    @Test fun albumsArtistsAndTheirSongs() {
        val albums = MediaQueries.getAlbums(context)
        // Second counts 2, so the counts include the zero-length Silent even though the song lists
        // leave it out.
        assertEquals(listOf("First" to "2", "Second" to "2"), albums.map { it.albumName to it.numberSong })
        val artists = MediaQueries.getArtists(context)
        assertEquals(listOf("Ann" to "2", "Bob" to "2"), artists.map { it.nameArtist to it.numberSong })

        // Album songs follow the track number; the zero-length song is left out.
        assertEquals(listOf("a.wav", "b.wav"), MediaQueries.getAlbumSongs(albums[0].albumId!!.toLong(), context).map { it.mediaObject!!.path!!.substringAfterLast('/') })
        assertEquals(listOf("/music/c.wav"), MediaQueries.getArtistSongs(artists[1].artistId!!.toLong(), context).map { it.mediaObject!!.path })
    }
}
