package com.lorrotro.playmusic.musicapp.screen.player

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.PlayerQueue
import com.example.service.service.MusicService
import com.example.service.service.PacedShadowAudioTrack
import com.example.service.utils.PlaylistManager
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.screen.idle
import com.lorrotro.playmusic.musicapp.screen.idleFor
import com.lorrotro.playmusic.musicapp.screen.installApp
import com.lorrotro.playmusic.musicapp.screen.io
import com.lorrotro.playmusic.musicapp.screen.launch
import com.lorrotro.playmusic.musicapp.screen.launcherIntent
import com.lorrotro.playmusic.musicapp.screen.openSongsTab
import com.lorrotro.playmusic.musicapp.screen.playing_queue.PlayingQueueActivity
import com.lorrotro.playmusic.musicapp.screen.waitFor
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.media.MediaLibrary
import java.io.File
import java.io.IOException

/** The player screen, opened over the main screen while a song plays, and opened by another app for an audio file. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [PacedShadowAudioTrack::class])
class PlayerActivityTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var service: MusicService

    /** Songs last a minute: the fake clock moves on a few seconds while the player switches songs. */
    @Before fun setUp() {
        service = installApp(tmp, listOf("Blue" to "Nora", "Amber" to "Nora", "Cloud" to "Vale"), seconds = 60)
    }

    @After fun tearDown() { PlayerQueue.service = null }

    /** The times move; play/pause, next, previous, repeat and shuffle drive the service; the heart adds the song to "My Favourite" (id -1); the queue button opens the queue. */
    @Test fun playerScreenControlsTheServiceAndFavouritesTheSong() = launch<MainActivity>(launcherIntent()) { main ->
        openSongsTab(main, 3)
        // Row 1 is Blue; the queue takes all three songs with Blue current.
        main.onActivity { it.findViewById<RecyclerView>(R.id.songs_list)!!.getChildAt(1).performClick() }
        idle()
        shadowOf(app).clearNextStartedActivities()
        // Robolectric only records startActivity, so the recorded intent is launched by hand
        // below.
        main.onActivity { it.requireViewById<View>(R.id.mini_player).performClick() }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, next.component!!.className)
        launch<PlayerActivity>(next) { player ->
            // The times follow the service song: its length, and a position past the start as it plays.
            waitFor(player, stepMs = 100) { it.binding.currentTime.text.toString() != "00:00" }
            // A 60-second song shows as 01:00.
            player.onActivity { assertEquals("01:00", it.binding.totalTime.text.toString()) }
            player.onActivity {
                assertEquals("Blue", it.binding.txtTitle.text.toString())
                assertEquals(View.VISIBLE, it.binding.playerControls.visibility)
                it.binding.btnPlayPause.performClick()
            }
            idle()
            assertFalse(service.isPlaying())
            player.onActivity { it.binding.btnPlayPause.performClick() }
            idle()
            assertTrue(service.isPlaying())
            player.onActivity { it.binding.btnNext.performClick() }
            idle()
            assertEquals("Cloud", service.getCurrentAudio().mediaObject?.title)
            player.onActivity { assertEquals("Cloud", it.binding.txtTitle.text.toString()) }
            player.onActivity { it.binding.btnPrevious.performClick() }
            idle()
            assertEquals("Blue", service.getCurrentAudio().mediaObject?.title)
            player.onActivity { it.binding.btnRepeat.performClick(); it.binding.btnShuffle.performClick() }
            idle()
            // One click each on repeat and shuffle gives mode 1 for both.
            assertEquals(1, service.repeatMode)
            assertEquals(1, service.shuffleMode)
            // Turning shuffle on does not change the current song.
            assertEquals("Blue", service.getCurrentAudio().mediaObject?.title)

            player.onActivity { it.binding.btnFavourite.performClick() }
            val manager = PlaylistManager.getInstance(app)!!
            val blue = service.getCurrentAudio()
            waitFor(player) { io { manager.isFavourite(blue) } }
            // -1 is the id of "My Favourite".
            val favourites = io { manager.getPlaylistById(-1) }!!
            assertEquals(listOf("Blue"), favourites.tracks.map { it.mediaObject?.title })

            shadowOf(app).clearNextStartedActivities()
            player.onActivity { it.binding.btnQueue.performClick() }
            assertEquals(PlayingQueueActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            // Kept in a field so it can be checked after the scenario closes.
            player.onActivity { bar = it.binding.seekBar }
        }
        // Once the screen is gone, nothing moves its seek bar any more while the song plays on.
        assertTrue(service.isPlaying())
        // Set by hand: if anything still updated the bar, this value would change while the song
        // plays.
        bar.progress = 59999
        // 30 × 100 ms is 3 s of fake clock, with real sleeps so other threads can post.
        repeat(30) { Thread.sleep(10); idleFor(100) }
        assertEquals(59999, bar.progress)
    }

    /**
     * lateinit so the block can assign it and the test can read it after the scenario closes.
     */
    private lateinit var bar: SeekBar

    /**
     * A VIEW intent for an audio file hides the service controls and plays the file with the screen's own MediaPlayer;
     * play/pause toggles it, the seek bar follows it, play after its end plays it again, and it plays on after the user
     * leaves the screen and comes back. The player acts on calls in a wrong state as a device does.
     */
    @Test fun audioFileFromAnotherAppPlaysInALocalPreview() {
        // Every data source reports 125,000 ms, whatever the file holds.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(125000, 0) }
        // Makes the shadow player handle wrong-state calls as a device does instead of throwing.
        System.setProperty(INVALID_STATE, "EMULATE")
        val file = MediaLibrary.wav(tmp.newFile("shared.wav"), 1)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "audio/wav").setClass(app, PlayerActivity::class.java)
        launch<PlayerActivity>(intent) { player ->
            idle()
            player.onActivity {
                assertEquals(View.GONE, it.binding.playerControls.visibility)
                assertTrue(it.isPrepared)
                assertTrue(it.mediaPlayer.isPlaying)
                // 125,000 ms is 2 min 5 s.
                assertEquals("02:05", it.binding.totalTime.text.toString())
                assertEquals(125000, it.binding.seekBar.max)
                it.binding.btnPlayPause.performClick()
                assertFalse(it.mediaPlayer.isPlaying)
                it.binding.btnPlayPause.performClick()
                assertTrue(it.mediaPlayer.isPlaying)
            }
            idleFor(5000)
            player.onActivity {
                val behind = it.mediaPlayer.currentPosition - it.binding.seekBar.progress
                // The seek bar may trail the player by up to a second but never run ahead.
                assertTrue("$behind", it.binding.seekBar.progress > 0 && behind in 0..1000)
            }
            // 125 s more runs past the end of playback.
            idleFor(125000)
            player.onActivity {
                assertFalse(it.mediaPlayer.isPlaying)
                it.binding.btnPlayPause.performClick()
                assertTrue(it.mediaPlayer.isPlaying)
            }
            // CREATED stops the screen and RESUMED brings it back, as when the user leaves and
            // returns.
            player.moveToState(Lifecycle.State.CREATED).moveToState(Lifecycle.State.RESUMED)
            idle()
            player.onActivity {
                assertTrue(it.mediaPlayer.isPlaying)
                // fromUser true acts as a drag, so the player seeks to 90,000 ms.
                shadowOf(it.binding.seekBar).onSeekBarChangeListener.onProgressChanged(it.binding.seekBar, 90000, true)
            }
            idle()
            player.onActivity { assertTrue("${it.mediaPlayer.currentPosition}", it.mediaPlayer.currentPosition >= 90000) }
        }
    }

    /** A VIEW intent for a file the player cannot read still opens the screen, with the unknown-song title. */
    @Test fun unreadableAudioFileOpensTheScreen() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(125000, 0) }
        val uri = Uri.fromFile(File(tmp.root, "gone.mp3"))
        // Setting this URI as the data source throws, as for a file that cannot be read.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, uri), IOException("unreadable"))
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "audio/mpeg").setClass(app, PlayerActivity::class.java)
        launch<PlayerActivity>(intent) { player ->
            idle()
            player.onActivity {
                assertEquals(app.getString(R.string.unknown_song), it.binding.txtTitle.text.toString())
                // Preparation never succeeded.
                assertFalse(it.isPrepared)
            }
        }
    }

    /**
     * Cleared so later tests get the shadow player's default behaviour.
     */
    @After fun clearInvalidState() { System.clearProperty(INVALID_STATE) }

    /**
     * Robolectric's system property for the shadow MediaPlayer's invalid-state behaviour.
     */
    private val INVALID_STATE = "robolectric.shadowMediaPlayer.invalidStateBehavior"
}
