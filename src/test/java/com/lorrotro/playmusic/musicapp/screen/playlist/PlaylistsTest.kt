/*
 * Takes one playlist through its whole life in a single test. It starts at the playlist list from
 * the drawer and creates a playlist through TitledInputDialog. It fills the playlist in
 * AddSongPlaylistActivity, plays it on the real MusicService, then uses the favourite star and the
 * remove option in a song's MediaBottomSheet. Finally it renames and deletes the playlist from the
 * row's PlaylistBottomSheet. Each screen is started by a click, read back from the shadow
 * application as the next started intent and launched in a nested block, so the list screen is
 * checked again after the detail screen's block ends. Dialogs are read as ShadowDialog's latest,
 * and lists and PlaylistManager are polled with waitFor because they change asynchronously.
 */
package com.lorrotro.playmusic.musicapp.screen.playlist

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.PlayerQueue
import com.example.service.service.MusicService
import com.example.service.service.PacedShadowAudioTrack
import com.example.service.utils.PlaylistManager
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.screen.bottom.MediaBottomSheet
import com.lorrotro.playmusic.musicapp.screen.bottom.PlaylistBottomSheet
import com.lorrotro.playmusic.musicapp.screen.dialog.InputDialog
import com.lorrotro.playmusic.musicapp.screen.dialog.PlaylistItemDialog
import com.lorrotro.playmusic.musicapp.screen.dialog.TitledInputDialog
import com.lorrotro.playmusic.musicapp.screen.idle
import com.lorrotro.playmusic.musicapp.screen.installApp
import com.lorrotro.playmusic.musicapp.screen.io
import com.lorrotro.playmusic.musicapp.screen.launch
import com.lorrotro.playmusic.musicapp.screen.launcherIntent
import com.lorrotro.playmusic.musicapp.screen.playlist.detail.DetailPlaylistActivity
import com.lorrotro.playmusic.musicapp.screen.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Drawer "Playlists" -> list -> create -> detail -> add songs -> play all, favourite star, remove a song; rename and delete from the row's sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [PacedShadowAudioTrack::class])
class PlaylistsTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var service: MusicService

    @Before fun setUp() {
        service = installApp(tmp, listOf("Blue" to "Nora", "Amber" to "Nora", "Cloud" to "Vale"))
    }

    @After fun tearDown() { PlayerQueue.service = null }

    @Test fun createFillPlayRenameAndDeleteAPlaylist() = launch<MainActivity>(launcherIntent()) { main ->
        shadowOf(app).clearNextStartedActivities()
        main.onActivity { it.binding.navigationRecycler.getChildAt(0).performClick() }
        // Earlier starts were cleared, so this is the activity that drawer row 0 started.
        val listIntent = shadowOf(app).nextStartedActivity
        assertEquals(PlaylistActivity::class.java.name, listIntent.component!!.className)
        launch<PlaylistActivity>(listIntent) { list ->
            waitFor(list) { titles(it) == listOf("My Favourite") }
            // Create through the "+" dialog.
            list.onActivity { it.findViewById<View>(R.id.than_playlist)!!.performClick() }
            val create = ShadowDialog.getLatestDialog() as TitledInputDialog
            create.binding.nameEditText.setText("Road")
            create.binding.confirmButton.performClick()
            // The new playlist follows "My Favourite", which is present from the start.
            waitFor(list) { titles(it) == listOf("My Favourite", "Road") }
            // Confirming also dismisses the create dialog.
            assertTrue(!create.isShowing)
            // The search box filters the list by title.
            list.onActivity { it.binding.searchBarText.setText("ro") }
            // "ro" matches "Road" even though its R is upper-case, so the filter ignores case. "My
            // Favourite" holds no "ro" and drops out.
            waitFor(list) { titles(it) == listOf("Road") }
            list.onActivity { it.binding.searchBarText.setText("") }
            waitFor(list) { titles(it) == listOf("My Favourite", "Road") }

            // Open it: the detail screen, empty, then add two songs (multi-select).
            shadowOf(app).clearNextStartedActivities()
            // Row 1 is Road, and row 0 is "My Favourite".
            list.onActivity { row(it, 1).findViewById<View>(R.id.item_layout)!!.performClick() }
            val detailIntent = shadowOf(app).nextStartedActivity
            assertEquals(DetailPlaylistActivity::class.java.name, detailIntent.component!!.className)
            launch<DetailPlaylistActivity>(detailIntent) { detail ->
                waitFor(detail) { it.playlist.title == "Road" && it.binding.emptyView.visibility == View.VISIBLE }
                // Cleared so that the next started activity is the one the add button starts.
                shadowOf(app).clearNextStartedActivities()
                detail.onActivity { it.binding.addButton.performClick() }
                val addIntent = shadowOf(app).nextStartedActivity
                assertEquals(AddSongPlaylistActivity::class.java.name, addIntent.component!!.className)
                launch<AddSongPlaylistActivity>(addIntent) { add ->
                    waitFor(add) { it.binding.songList.childCount == 3 }
                    // Tick Amber, then search "clo" and tick Cloud in the filtered list.
                    add.onActivity { it.binding.songList.getChildAt(0).performClick() }
                    // Only Cloud matches "clo", so row 0 of the filtered list is Cloud while Amber
                    // stays ticked.
                    add.onActivity { it.binding.searchBarText.setText("clo") }
                    waitFor(add) { it.binding.songList.childCount == 1 }
                    add.onActivity { it.binding.songList.getChildAt(0).performClick() }
                    // Selection survives filtering: Amber is still selected although the filter
                    // hid its row.
                    add.onActivity { assertEquals(listOf("Amber", "Cloud"), it.selectedSongs.map { s -> s.mediaObject?.title }) }
                    // While text is typed the icon is the clear icon, and a tap on it clears the search.
                    add.onActivity {
                        // createdFromResId names the resource the icon was loaded from, so the
                        // check compares resource ids, not images.
                        assertEquals(R.drawable.ic_search_clear, shadowOf(it.binding.searchIcon.drawable).createdFromResId)
                        it.binding.searchIcon.performClick()
                    }
                    // Clearing the search brings all three songs back.
                    waitFor(add) { it.binding.searchBarText.text.isEmpty() && it.binding.songList.childCount == 3 }
                    add.onActivity { assertEquals(R.drawable.ic_search, shadowOf(it.binding.searchIcon.drawable).createdFromResId) }
                    add.onActivity { it.binding.doneButton.performClick() }
                    // Done finishes the screen, and the two ticked songs show up on the detail
                    // screen below.
                    waitFor(add) { it.isFinishing }
                }
                // Back on the detail screen (onStart reloads it): the two songs, and play all plays them.
                detail.moveToState(Lifecycle.State.CREATED).moveToState(Lifecycle.State.RESUMED)
                // Both the loaded list and the laid-out rows must hold two songs before play all
                // is tapped.
                waitFor(detail) { it.songs.size == 2 && it.binding.recyclerView.childCount == 2 }
                detail.onActivity { it.binding.playAllButton.performClick() }
                idle()
                assertTrue(service.isPlaying())
                // Play all queues the playlist in its own order, Amber then Cloud.
                assertEquals(listOf("Amber", "Cloud"), service.queue.map { it.mediaObject?.title })

                // A song's sheet here shows the favourite star: it toggles the song in "My Favourite" (id -1).
                detail.onActivity { it.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.song_item_more)!!.performClick() }
                val star = (ShadowDialog.getLatestDialog() as MediaBottomSheet).findViewById<View>(R.id.sheet_favourite)!!
                // After play all, queue index 0 is Amber, the song whose sheet is open.
                val amber = service.queue[0]
                val manager = PlaylistManager.getInstance(app)!!
                // The same star view is tapped twice: the first tap adds Amber to the favourites
                // and the second removes it, each checked by polling isFavourite.
                star.performClick()
                waitFor(detail) { io { manager.isFavourite(amber) } }
                star.performClick()
                waitFor(detail) { !io { manager.isFavourite(amber) } }

                // "Remove from playlist" on the same sheet, confirmed, takes Amber out of the playlist.
                detail.onActivity { it.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.song_item_more)!!.performClick() }
                (ShadowDialog.getLatestDialog() as MediaBottomSheet).findViewById<View>(R.id.sheet_row_9)!!.performClick()
                (ShadowDialog.getLatestDialog() as PlaylistItemDialog).findViewById<View>(R.id.btn_dialog_ok)!!.performClick()
                // The screen reloads 100 ms after the broadcast that the removal sends.
                waitFor(detail, stepMs = 10) { it.songs.map { s -> s.mediaObject?.title } == listOf("Cloud") }
            }

            // Rename through the row's option sheet.
            list.onActivity { row(it, 1).findViewById<View>(R.id.language_more_button)!!.performClick() }
            val sheet = ShadowDialog.getLatestDialog() as PlaylistBottomSheet
            // The sheet fills its title asynchronously, so the title is polled before a row is
            // tapped.
            waitFor(list) { sheet.findViewById<TextView>(R.id.sheet_title)!!.text.toString() == "Road" }
            // sheet_row_4 opens the rename InputDialog that the next line reads.
            sheet.findViewById<View>(R.id.sheet_row_4)!!.performClick()
            val rename = ShadowDialog.getLatestDialog() as InputDialog
            rename.binding.nameEditText.setText("Trip")
            rename.binding.confirmButton.performClick()
            // The renamed row keeps its place after "My Favourite".
            waitFor(list) { titles(it) == listOf("My Favourite", "Trip") }

            // Delete through the same sheet and its confirmation dialog.
            list.onActivity { row(it, 1).findViewById<View>(R.id.language_more_button)!!.performClick() }
            (ShadowDialog.getLatestDialog() as PlaylistBottomSheet).findViewById<View>(R.id.sheet_row_8)!!.performClick()
            (ShadowDialog.getLatestDialog() as PlaylistItemDialog).findViewById<View>(R.id.btn_dialog_ok)!!.performClick()
            // Only "My Favourite" is left once the deletion is confirmed.
            waitFor(list) { titles(it) == listOf("My Favourite") }
        }
    }

    /**
     * Returns the i-th laid-out row of the playlist list; index 0 is "My Favourite" throughout the
     * test.
     */
    private fun row(a: PlaylistActivity, i: Int) = a.binding.songList.getChildAt(i)

    /**
     * Reads the language_name view of every laid-out row, which holds the playlist title on this
     * screen.
     */
    private fun titles(a: PlaylistActivity): List<String> {
        val rv: RecyclerView = a.binding.songList
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.language_name)!!.text.toString() }
    }
}
