/*
 * Checks PlaylistManager against a new database in each test, run under Robolectric. Before each
 * test both singletons are cleared, and setup polls until the favourites playlist with id -1
 * exists. Every manager call goes through io, which runs it off the main thread. Playlist edits
 * are made on a loaded object and stored by invoking UpdatePlaylistCoroutine or
 * DeletePlaylistCoroutine.
 */
package com.example.service.utils

import androidx.test.core.app.ApplicationProvider
import com.example.service.database.AppDatabase
import com.example.service.model.Audio
import com.example.service.model.MediaObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaylistManagerTest {
    private lateinit var manager: PlaylistManager

    /**
     * Audio has copy, so it is a data class: two calls with the same n build equal values, which
     * the track-list assertion below relies on.
     */
    private fun song(n: Int) = Audio("artist", "00:02", "album", 2000, mediaObject = MediaObject("$n", "song $n", "", "/music/$n.wav"))

    /** The DAO refuses the main thread, as Room does: every call runs on the IO dispatcher. */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Before fun freshDatabase() {
        // Both singletons are cleared so getInstance cannot hand back objects left over from an
        // earlier test.
        AppDatabase.INSTANCE = null
        PlaylistManager.instance = null
        manager = PlaylistManager.getInstance(ApplicationProvider.getApplicationContext())!!
        // The favourites row is written by the database's onCreate callback on a thread of its own.
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms for at most 5 s; if the row never appears the loop just ends, and the
        // tests then fail on their own assertions.
        while (io { manager.getPlaylistById(-1) } == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test fun favouritesExistOnceTheDatabaseIsCreated() {
        // single() throws unless exactly one playlist exists, so a fresh database must hold only
        // the favourites.
        val favourites = io { manager.loadAllPlaylists() }.single()
        assertEquals(-1, favourites.id)
        assertEquals("My Favourite", favourites.title)
    }

    @Test fun favouritesToggleByPath() {
        io { manager.addTrackToFavourites(song(1)) }
        // A copy that differs only in artist still counts as a favourite, so the lookup does not
        // compare the artist.
        assertTrue(io { manager.isFavourite(song(1).copy(artist = "other")) })
        assertFalse(io { manager.isFavourite(song(2)) })
        io { manager.removeTrackFromFavourites(song(1)) }
        assertFalse(io { manager.isFavourite(song(1)) })
    }

    @Test fun createRenameEditAndDeleteAPlaylist() {
        io { manager.addPlaylist("Road", listOf(song(1), song(2))) }
        assertTrue(io { manager.checkPlaylistNameExists("Road") })
        val created = io { manager.loadAllPlaylists() }.first { it.title == "Road" }

        created.title = "Trip"
        // These edits are in memory only until UpdatePlaylistCoroutine runs: dropping song 1 and
        // appending song 3 to [1, 2] gives the expected [2, 3].
        created.tracks.removeAt(0)
        created.tracks.add(song(3))
        io { UpdatePlaylistCoroutine(manager, created)() }
        val read = io { manager.getPlaylistById(created.id!!) }!!
        assertEquals("Trip", read.title)
        assertEquals(listOf(song(2), song(3)), read.tracks)

        io { DeletePlaylistCoroutine(manager, read)() }
        assertNull(io { manager.getPlaylistById(created.id!!) })
        // After the deletion only the favourites, id -1, are left.
        assertEquals(listOf(-1), io { manager.loadAllPlaylists() }.map { it.id })
    }
}
