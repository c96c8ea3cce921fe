package com.lorrotro.playmusic.musicapp.screen.player

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.PlayerQueue
import com.example.service.service.MusicService
import com.example.service.service.PacedShadowAudioTrack
import com.example.service.utils.PlaylistManager
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.screen.idle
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
import stubs.media.MediaLibrary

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
        main.onActivity { it.findViewById<RecyclerView>(R.id.songs_list)!!.getChildAt(1).performClick() }
        idle()
        shadowOf(app).clearNextStartedActivities()
        main.onActivity { it.requireViewById<View>(R.id.mini_player).performClick() }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, next.component!!.className)
        launch<PlayerActivity>(next) { player ->
            // The times follow the service song: its length, and a position past the start as it plays.
            waitFor(player, stepMs = 100) { it.binding.currentTime.text.toString() != "00:00" }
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
            assertEquals(1, service.repeatMode)
            assertEquals(1, service.shuffleMode)
            assertEquals("Blue", service.getCurrentAudio().mediaObject?.title)

            player.onActivity { it.binding.btnFavourite.performClick() }
            val manager = PlaylistManager.getInstance(app)!!
            val blue = service.getCurrentAudio()
            waitFor(player) { io { manager.isFavourite(blue) } }
            val favourites = io { manager.getPlaylistById(-1) }!!
            assertEquals(listOf("Blue"), favourites.tracks.map { it.mediaObject?.title })

            shadowOf(app).clearNextStartedActivities()
            player.onActivity { it.binding.btnQueue.performClick() }
            assertEquals(PlayingQueueActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    /** A VIEW intent for an audio file hides the service controls and plays the file with the screen's own MediaPlayer; play/pause toggles it. */
    @Test fun audioFileFromAnotherAppPlaysInALocalPreview() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(125000, 0) }
        val file = MediaLibrary.wav(tmp.newFile("shared.wav"), 1)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "audio/wav").setClass(app, PlayerActivity::class.java)
        launch<PlayerActivity>(intent) { player ->
            idle()
            player.onActivity {
                assertEquals(View.GONE, it.binding.playerControls.visibility)
                assertTrue(it.isPrepared)
                assertTrue(it.mediaPlayer.isPlaying)
                assertEquals("02:05", it.binding.totalTime.text.toString())
                assertEquals(125000, it.binding.seekBar.max)
                it.binding.btnPlayPause.performClick()
                assertFalse(it.mediaPlayer.isPlaying)
                it.binding.btnPlayPause.performClick()
                assertTrue(it.mediaPlayer.isPlaying)
            }
        }
    }
}
