package com.lorrotro.playmusic.musicapp.screen

import android.app.Application
import android.content.Context
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.MediaQueries
import app.lifecycle.PlayerQueue
import com.example.service.database.AppDatabase
import com.example.service.service.MusicService
import com.example.service.service.PacedShadowAudioTrack
import com.example.service.utils.PlaylistManager
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.artist.ArtistActivity
import com.lorrotro.playmusic.musicapp.screen.player.PlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The jobs as a user starts them: from the launcher, on songs put into the device-library stand-in.
 * Paced: a song plays in step with the fake clock, which these tests leave standing, so it is still playing when checked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [PacedShadowAudioTrack::class])
class MainActivityTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var service: MusicService

    @Before fun setUp() {
        service = installApp(tmp, listOf("Blue" to "Nora", "Amber" to "Nora", "Cloud" to "Vale"))
    }

    /**
     * PlayerQueue.service is not reset between tests on its own.
     */
    @After fun tearDown() { PlayerQueue.service = null }

    /**
     * The Songs tab lists the device's songs by title, and a tap plays that list from the tapped song;
     * the mini player then shows it, pauses it, favourites it and opens the player screen.
     */
    @Test fun tappingASongInTheSongsTabPlaysIt() = launch<MainActivity>(launcherIntent()) { scenario ->
        openSongsTab(scenario, 3)
        // In title order, child 1 is Blue (Amber, Blue, Cloud).
        scenario.onActivity { it.findViewById<RecyclerView>(R.id.songs_list)!!.getChildAt(1).performClick() }
        idle()
        assertTrue(service.isPlaying())
        // The whole list becomes the queue, not only the tapped song.
        assertEquals(listOf("Amber", "Blue", "Cloud"), service.queue.map { it.mediaObject?.title })
        assertEquals("Blue", service.getCurrentAudio().mediaObject?.title)
        scenario.onActivity { main ->
            val mini = main.requireViewById<View>(R.id.mini_player)
            assertEquals(View.VISIBLE, mini.visibility)
            assertEquals("Blue", main.requireViewById<TextView>(R.id.mini_title).text.toString())
            main.requireViewById<View>(R.id.mini_play_pause).performClick()
            assertFalse(service.isPlaying())
            main.requireViewById<View>(R.id.mini_favourite).performClick()
            // Clears starts from earlier, so the next assertion sees only the one from the mini
            // player tap.
            shadowOf(app).clearNextStartedActivities()
            mini.performClick()
            assertEquals(PlayerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
        // The favourite is written off the main thread, so the test waits until row -1 holds Blue.
        waitFor(scenario) { io { AppDatabase.getDatabase(app).playlistDao().getPlaylistById(-1)!!.tracks.any { it.mediaObject?.title == "Blue" } } }
    }

    /** Artists tab -> artist screen (over the main screen, which holds the service): the play button plays the artist's songs. */
    @Test fun artistScreenPlaysTheArtistsSongs() = launch<MainActivity>(launcherIntent()) { main ->
        main.onActivity { it.binding.bottomNavigation.selectedItemId = R.id.nav_artist }
        // Waits for both artist rows, Nora and Vale.
        waitFor(main) { (it.findViewById<RecyclerView>(R.id.artists_list)?.childCount ?: 0) >= 2 }
        shadowOf(app).clearNextStartedActivities()
        main.onActivity { it.findViewById<RecyclerView>(R.id.artists_list)!!.getChildAt(0).performClick() }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ArtistActivity::class.java.name, next.component!!.className)
        assertEquals("Nora", ArtistActivity.artist.nameArtist)
        // Robolectric does not run a started activity, so the recorded intent is launched here.
        launch<ArtistActivity>(next) { scenario ->
            waitFor(scenario) { it.songs.size == 2 && it.binding.artistData.childCount == 2 }
            // Its play-state receiver takes the app's own broadcasts only.
            scenario.onActivity { a ->
                val flags = shadowOf(app).registeredReceivers.filter { it.broadcastReceiver === a.playStateReceiver }.map { it.flags }
                // One registration only, and not exported.
                assertEquals(listOf(Context.RECEIVER_NOT_EXPORTED), flags)
            }
            scenario.onActivity { it.binding.playerBar.btnPlay.performClick() }
            idle()
            assertTrue(service.isPlaying())
            // The queue holds just Nora's two songs.
            assertEquals(listOf("Nora", "Nora"), service.queue.map { it.artist })
        }
    }

    /** Home: a search that matches no favourite shows the placeholder; clearing the search shows the favourites again. */
    @Test fun clearingTheHomeSearchShowsTheFavouritesAgain() {
        val blue = MediaQueries.getSongs(app).first { it.mediaObject?.title == "Blue" }
        val manager = PlaylistManager.getInstance(app)!!
        // The favourites row is written by the database's onCreate callback on a thread of its own.
        repeat(250) { if (io { manager.getPlaylistById(-1) } == null) Thread.sleep(20) }
        io { manager.addTrackToFavourites(blue) }
        launch<MainActivity>(launcherIntent()) { main ->
            waitFor(main) { it.findViewById<RecyclerView>(R.id.playlist_recycler)?.childCount == 1 }
            main.onActivity {
                val search = it.requireViewById<EditText>(R.id.search_title)
                // "zzz" matches no favourite title.
                search.setText("zzz")
                assertEquals(View.VISIBLE, it.requireViewById<View>(R.id.playlist_empty).visibility)
                search.setText("")
                assertEquals(View.GONE, it.requireViewById<View>(R.id.playlist_empty).visibility)
                assertEquals(View.VISIBLE, it.requireViewById<View>(R.id.playlist_recycler).visibility)
            }
        }
    }

    @Test fun albumsTabShowsItsEmptyLayoutOnceTheSongsAreGone() = emptiedTab(R.id.nav_album, R.id.albums_list, R.id.albums_empty)

    @Test fun artistsTabShowsItsEmptyLayoutOnceTheSongsAreGone() = emptiedTab(R.id.nav_artist, R.id.artists_list, R.id.artists_empty)

    /** [tab] lists the device's albums / artists; once the songs are gone from the device, leaving the app and coming back shows its empty layout in place of the list. */
    private fun emptiedTab(tab: Int, list: Int, empty: Int) = launch<MainActivity>(launcherIntent()) { main ->
        main.onActivity { it.binding.bottomNavigation.selectedItemId = tab }
        waitFor(main) { (it.findViewById<RecyclerView>(list)?.childCount ?: 0) >= 2 }
        // Removes every song from the device library behind the open screen.
        app.contentResolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null)
        // Going to CREATED stops the activity; returning to RESUMED restarts it, which is when the
        // tab reloads and finds no songs.
        main.moveToState(Lifecycle.State.CREATED).moveToState(Lifecycle.State.RESUMED)
        waitFor(main) { it.requireViewById<View>(empty).visibility == View.VISIBLE }
        main.onActivity { assertEquals(View.GONE, it.requireViewById<View>(list).visibility) }
    }
}
