/*
 * Drives the Songs tab's per-row sheet against a real MusicService that installApp builds over
 * three songs, then checks the service queue, playback state and PlaylistManager after each sheet
 * action. Each test launches MainActivity and opens the Songs tab. openSheet taps a row's more
 * button and takes the resulting dialog from ShadowDialog. Later dialogs (the playlist picker, the
 * name input, the song info) are also read as the latest dialog, so each read must follow the tap
 * that opens it. Asynchronous results are polled with waitFor.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.PlayerQueue
import com.example.service.service.MusicService
import com.example.service.service.PacedShadowAudioTrack
import com.example.service.utils.PlaylistManager
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.databinding.DialogSongInfoBinding
import com.lorrotro.playmusic.musicapp.screen.dialog.BottomMenuDialog
import com.lorrotro.playmusic.musicapp.screen.dialog.TitledInputDialog
import com.lorrotro.playmusic.musicapp.screen.idle
import com.lorrotro.playmusic.musicapp.screen.installApp
import com.lorrotro.playmusic.musicapp.screen.io
import com.lorrotro.playmusic.musicapp.screen.launch
import com.lorrotro.playmusic.musicapp.screen.launcherIntent
import com.lorrotro.playmusic.musicapp.screen.openSongsTab
import com.lorrotro.playmusic.musicapp.screen.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import java.io.File
import java.io.RandomAccessFile
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The song sheet (a row's "more" button in the Songs tab): add to queue, play next, add to a playlist. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [PacedShadowAudioTrack::class])
class SongSheetTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var service: MusicService

    @Before fun setUp() {
        // The assertions below expect the Songs tab to list these as Amber, Blue, Cloud, so rows
        // 0, 1 and 2 are those songs.
        service = installApp(tmp, listOf("Blue" to "Nora", "Amber" to "Nora", "Cloud" to "Vale"))
    }

    /**
     * PlayerQueue.service is static, so it is cleared after each test to keep this test's service
     * from reaching the next one.
     */
    @After fun tearDown() { PlayerQueue.service = null }

    @Test fun songSheetQueuesPlaysAndAddsToPlaylists() = launch<MainActivity>(launcherIntent()) { main ->
        openSongsTab(main, 3)

        // Add to queue: Amber joins the (empty) queue.
        openSheet(main, 0).findViewById<View>(R.id.sheet_add_queue)!!.performClick()
        // The queue held nothing before, so one tap leaves exactly one entry.
        assertEquals(listOf("Amber"), service.queue.map { it.mediaObject?.title })

        // Play next: the list plays from Blue.
        openSheet(main, 1).findViewById<View>(R.id.sheet_play_next)!!.performClick()
        idle()
        assertTrue(service.isPlaying())
        // Play next from the list replaced the one-song queue with the whole list and made Blue,
        // at index 1, current.
        assertEquals(listOf("Amber", "Blue", "Cloud"), service.queue.map { it.mediaObject?.title })
        assertEquals("Blue", service.getCurrentAudio().mediaObject?.title)

        // Add to playlist: the picker lists "My Favourite" (id -1); a tap adds Cloud to the favourites.
        openSheet(main, 2).findViewById<View>(R.id.sheet_row_2)!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as SongPickerSheet
        val list = picker.findViewById<RecyclerView>(R.id.picker_list)!!
        // Rows arrive asynchronously, so the test polls until the single row exists before tapping
        // it.
        waitFor(main) { list.childCount == 1 }
        list.getChildAt(0).performClick()
        val manager = PlaylistManager.getInstance(app)!!
        // Row 2 and queue index 2 are the same song, so this is the item the picker just added.
        val cloud = service.queue[2]
        waitFor(main) { io { manager.isFavourite(cloud) } }

        // ... and its "new playlist" button creates a playlist holding the song.
        picker.findViewById<View>(R.id.picker_new_playlist)!!.performClick()
        val create = ShadowDialog.getLatestDialog() as TitledInputDialog
        create.binding.nameEditText.setText("Mix")
        create.binding.confirmButton.performClick()
        waitFor(main) { io { manager.loadAllPlaylists() }.any { it.title == "Mix" } }
        assertEquals(listOf("Cloud"), io { manager.loadAllPlaylists() }.first { it.title == "Mix" }.tracks.map { it.mediaObject?.title })
    }

    /** Song info for a file of five megabytes shows its size as "5 MB". */
    @Test fun songInfoShowsTheSizeInMegabytes() = launch<MainActivity>(launcherIntent()) { main ->
        RandomAccessFile(File(tmp.root, "Blue.wav"), "rw").use { it.setLength(5L shl 20) }
        openSongsTab(main, 3)
        openSheet(main, 1).findViewById<View>(R.id.sheet_song_info)!!.performClick()
        // The dialog holds its binding as a Lazy, so value yields the song-info binding that is
        // then cast.
        val info = (ShadowDialog.getLatestDialog() as BottomMenuDialog).binding as Lazy<*>
        assertEquals("5 MB", (info.value as DialogSongInfoBinding).tvSize.text.toString())
    }

    private fun openSheet(main: ActivityScenario<MainActivity>, row: Int): MediaBottomSheet {
        // getChildAt counts only laid-out rows, so the row must be on screen. Its more button
        // opens the sheet that the next line reads as the latest dialog.
        main.onActivity { it.findViewById<RecyclerView>(R.id.songs_list)!!.getChildAt(row).findViewById<View>(R.id.song_item_more)!!.performClick() }
        return ShadowDialog.getLatestDialog() as MediaBottomSheet
    }
}
