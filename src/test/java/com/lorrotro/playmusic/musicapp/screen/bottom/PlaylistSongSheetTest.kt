/*
 * Drives the sheets for a playlist and its songs through the UI, starting from the launcher. Setup
 * installs two one-second songs, Amber by Nora and Cloud by Vale, creates MusicService, and stores
 * a playlist named Road holding every song the device reports. openPlaylist walks from
 * MainActivity to PlaylistActivity to DetailPlaylistActivity, nesting each launch so the earlier
 * screens stay open, and then hands the main and detail scenarios to the test. openSheet taps a
 * row's more button and returns the dialog that opens. shownTexts collects the visible text that
 * the assertions compare.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.MediaQueries
import app.lifecycle.PlayerQueue
import com.example.service.service.MusicService
import com.example.service.service.PacedShadowAudioTrack
import com.example.service.utils.PlaylistManager
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.screen.album.AlbumActivity
import com.lorrotro.playmusic.musicapp.screen.dialog.PlaylistItemDialog
import com.lorrotro.playmusic.musicapp.screen.idle
import com.lorrotro.playmusic.musicapp.screen.installApp
import com.lorrotro.playmusic.musicapp.screen.io
import com.lorrotro.playmusic.musicapp.screen.launch
import com.lorrotro.playmusic.musicapp.screen.launcherIntent
import com.lorrotro.playmusic.musicapp.screen.nextStarted
import com.lorrotro.playmusic.musicapp.screen.openSongsTab
import com.lorrotro.playmusic.musicapp.screen.playlist.PlaylistActivity
import com.lorrotro.playmusic.musicapp.screen.playlist.detail.DetailPlaylistActivity
import com.lorrotro.playmusic.musicapp.screen.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.media.MediaLibraryProvider
import java.io.File

/** The sheet of a playlist's song (drawer -> Playlists -> "Road" -> a song's "more" button). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [PacedShadowAudioTrack::class])
class PlaylistSongSheetTest {
    /**
     * Holds the WAV files that installApp writes; JUnit deletes the folder after each test.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var service: MusicService

    @Before fun setUp() {
        service = installApp(tmp, listOf("Amber" to "Nora", "Cloud" to "Vale"))
        // Stored through io because the database refuses calls on the main thread.
        io { PlaylistManager.getInstance(app)!!.addPlaylist("Road", MediaQueries.getSongs(app)) }
    }

    /**
     * Cleared so this test's service does not stay in the shared field.
     */
    @After fun tearDown() { PlayerQueue.service = null }

    /** Go to album and Go to artist show once each, and the one Go to album opens the song's album. */
    @Test fun goToRowsShowOnce() = openPlaylist { _, detail ->
        val sheet = openSheet(detail, 0)
        // Only shown views are counted, so a hidden duplicate row would not break the count of
        // one.
        val shown = shownTexts(sheet.findViewById(android.R.id.content)!!)
        assertEquals(1, shown.count { it == "Go to album" })
        assertEquals(1, shown.count { it == "Go to artist" })
        shadowOf(app).clearNextStartedActivities()
        // Row 0 is Amber by Nora, and installApp names each album after its artist, so the album
        // opened must be "Nora album".
        sheet.findViewById<View>(R.id.sheet_row_4)!!.performClick()
        nextStarted(AlbumActivity::class.java)
        assertEquals("Nora album", AlbumActivity.currentAlbum.albumName)
    }

    /** Delete file -> Delete -> the person confirms: the file goes from disk, the playlist, the queue and the Songs tab. */
    @Test fun deleteFileRemovesTheSongEverywhere() = openPlaylist { main, detail ->
        detail.onActivity { it.binding.playAllButton.performClick() }
        // Idling lets the play-all click reach the service, which fills the queue in playlist
        // order: Amber, then Cloud.
        idle()
        // Cloud's file path is taken from queue slot 1 before deletion, so its removal from disk
        // can be checked afterwards.
        val cloud = File(service.queue[1].mediaObject!!.path!!)
        openSheet(detail, 1).findViewById<View>(R.id.sheet_row_5)!!.performClick()
        // Cleared after the sheet click, so the activity read next can only be the delete
        // confirmation.
        shadowOf(app).clearNextStartedActivities()
        (ShadowDialog.getLatestDialog() as PlaylistItemDialog).findViewById<View>(R.id.btn_dialog_ok)!!.performClick()
        idle()
        // The system's confirmation: the person allows it, and the screen gets RESULT_OK.
        val confirmation = shadowOf(app).nextStartedActivity
        // The started intent must carry CONFIRM_DELETE; MediaLibraryProvider.confirm is applied to
        // it before the screen is told the outcome.
        assertEquals(MediaLibraryProvider.CONFIRM_DELETE, confirmation.action)
        MediaLibraryProvider.confirm(app, confirmation)
        // The result is delivered by hand through the activity's registry, using the request code
        // of its last IntentSender request.
        detail.onActivity {
            it.activityResultRegistry.dispatchResult(shadowOf(it).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
        }
        assertFalse(cloud.exists())
        // Deleting Cloud leaves the queue with Amber alone.
        assertEquals(listOf("Amber"), service.queue.map { it.mediaObject?.title })
        val manager = PlaylistManager.getInstance(app)!!
        // The playlist row changes off the main thread, so it is polled until Road holds only
        // Amber.
        waitFor(detail) { io { manager.loadAllPlaylists() }.first { p -> p.title == "Road" }.tracks.map { t -> t.mediaObject?.title } == listOf("Amber") }
        openSongsTab(main, 1)
        main.onActivity {
            val list = it.findViewById<RecyclerView>(R.id.songs_list)!!
            // Only the two song titles are kept, so other texts in the list rows do not affect the
            // comparison.
            assertEquals(listOf("Amber"), shownTexts(list).filter { t -> t == "Amber" || t == "Cloud" })
        }
    }

    /** The playlist's own sheet (its row's "more" button in the list): Add to queue puts its songs into the queue. */
    @Test fun playlistSheetAddsThePlaylistToTheQueue() = launch<MainActivity>(launcherIntent()) { main ->
        shadowOf(app).clearNextStartedActivities()
        // The first drawer row opens the playlist list.
        main.onActivity { it.binding.navigationRecycler.getChildAt(0).performClick() }
        launch<PlaylistActivity>(nextStarted(PlaylistActivity::class.java)) { list ->
            waitFor(list) { it.binding.songList.childCount == 2 }
            // Row 1 of the list is taken to be Road, whose two songs are expected in the queue.
            list.onActivity { it.binding.songList.getChildAt(1).findViewById<View>(R.id.language_more_button)!!.performClick() }
            (ShadowDialog.getLatestDialog() as PlaylistBottomSheet).findViewById<View>(R.id.sheet_row_9)!!.performClick()
            // Polled, since the queue may change only after the click has returned.
            waitFor(list) { service.queue.map { it.mediaObject?.title } == listOf("Amber", "Cloud") }
        }
    }

    /** From the launcher: drawer -> Playlists -> "Road", until its two songs show. */
    private fun openPlaylist(block: (ActivityScenario<MainActivity>, ActivityScenario<DetailPlaylistActivity>) -> Unit) =
        launch<MainActivity>(launcherIntent()) { main ->
            shadowOf(app).clearNextStartedActivities()
            // Same path as the test above: the first drawer row leads to PlaylistActivity.
            main.onActivity { it.binding.navigationRecycler.getChildAt(0).performClick() }
            launch<PlaylistActivity>(nextStarted(PlaylistActivity::class.java)) { list ->
                waitFor(list) { it.binding.songList.childCount == 2 }
                // Cleared before the tap so nextStarted sees only the detail screen.
                shadowOf(app).clearNextStartedActivities()
                list.onActivity { it.binding.songList.getChildAt(1).findViewById<View>(R.id.item_layout)!!.performClick() }
                launch<DetailPlaylistActivity>(nextStarted(DetailPlaylistActivity::class.java)) { detail ->
                    waitFor(detail) { it.binding.recyclerView.childCount == 2 }
                    // The block runs while all three scenarios are open; they close in reverse
                    // order once it returns.
                    block(main, detail)
                }
            }
        }

    /**
     * The cast throws if the latest dialog is not a MediaBottomSheet, which fails the test there.
     */
    private fun openSheet(detail: ActivityScenario<DetailPlaylistActivity>, row: Int): MediaBottomSheet {
        detail.onActivity { it.binding.recyclerView.getChildAt(row).findViewById<View>(R.id.song_item_more)!!.performClick() }
        return ShadowDialog.getLatestDialog() as MediaBottomSheet
    }

    /**
     * isShown is false when the view or any ancestor is hidden, so a hidden subtree adds nothing;
     * texts come out in depth-first child order.
     */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
