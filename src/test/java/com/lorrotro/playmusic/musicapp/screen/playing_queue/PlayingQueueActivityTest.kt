/*
 * Walks from the Songs tab through the player screen into PlayingQueueActivity and checks that the
 * queue screen mirrors and edits the real MusicService queue. A tap on row 1 starts Blue with the
 * whole list queued. The mini player and the queue button each start an activity, which the test
 * reads from the shadow application and launches in a block nested inside the one that started it.
 * swipeLeft feeds raw touch events to the list, and titles reads the laid-out rows, so both depend
 * on the rows being on screen.
 */
package com.lorrotro.playmusic.musicapp.screen.playing_queue

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.PlayerQueue
import com.example.service.service.MusicService
import com.example.service.service.PacedShadowAudioTrack
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.screen.idle
import com.lorrotro.playmusic.musicapp.screen.idleFor
import com.lorrotro.playmusic.musicapp.screen.installApp
import com.lorrotro.playmusic.musicapp.screen.launch
import com.lorrotro.playmusic.musicapp.screen.launcherIntent
import com.lorrotro.playmusic.musicapp.screen.openSongsTab
import com.lorrotro.playmusic.musicapp.screen.player.PlayerActivity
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

/** The playing queue, opened from the player screen over the main screen while a song plays. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [PacedShadowAudioTrack::class])
class PlayingQueueActivityTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var service: MusicService

    /** Songs last a minute: the fake clock moves on a few seconds while the player switches songs. */
    @Before fun setUp() {
        service = installApp(tmp, listOf("Blue" to "Nora", "Amber" to "Nora", "Cloud" to "Vale"), seconds = 60)
    }

    @After fun tearDown() { PlayerQueue.service = null }

    /** The list shows the service's queue; a swipe takes a song out of it, and the bar's clear button (after its dialog) empties it. */
    @Test fun queueScreenShowsRemovesAndClearsTheServiceQueue() = launch<MainActivity>(launcherIntent()) { main ->
        openSongsTab(main, 3)
        // Row 1 is Blue, and tapping it plays Blue with all three songs queued.
        main.onActivity { it.findViewById<RecyclerView>(R.id.songs_list)!!.getChildAt(1).performClick() }
        idle()
        main.onActivity { it.requireViewById<View>(R.id.mini_player).performClick() }
        launch<PlayerActivity>(shadowOf(app).nextStartedActivity) { player ->
            idle()
            // Earlier starts are cleared so that nextStartedActivity returns the one the queue
            // button starts.
            shadowOf(app).clearNextStartedActivities()
            player.onActivity { it.binding.btnQueue.performClick() }
            val next = shadowOf(app).nextStartedActivity
            assertEquals(PlayingQueueActivity::class.java.name, next.component!!.className)
            launch<PlayingQueueActivity>(next) { queue ->
                waitFor(queue) { it.binding.queueList.childCount == 3 }
                queue.onActivity {
                    assertEquals("Blue", it.binding.titleText.text.toString())
                    assertEquals(listOf("Amber", "Blue", "Cloud"), titles(it.binding.queueList))
                    // songCount begins with the 1-based position and the queue size: Blue at index
                    // 1 of 3 reads "2/3".
                    assertTrue(it.binding.controls.songCount.text.startsWith("2/3"))
                    // Pause and play again: the service's play-state broadcasts redraw the bar, still at Blue.
                    it.binding.controls.btnPlay.performClick()
                    it.binding.controls.btnPlay.performClick()
                }
                // idle lets the service handle both taps (pause, then play) and send its
                // play-state broadcasts before the bar is checked again.
                idle()
                queue.onActivity {
                    assertTrue(service.isPlaying())
                    assertTrue(it.binding.controls.songCount.text.toString(), it.binding.controls.songCount.text.startsWith("2/3"))
                    // Row 0 is Amber. The swipe runs through the row's vertical middle, top +
                    // height / 2, so that row is the one picked.
                    swipeLeft(it.binding.queueList, it.binding.queueList.getChildAt(0).let { row -> row.top + row.height / 2f })
                }
                // The fake clock moves on a second so the swipe and the removal it triggers can
                // finish.
                idleFor(1000)
                assertEquals(listOf("Blue", "Cloud"), service.queue.map { it.mediaObject?.title })
                // Removing an entry that sits before the current one keeps Blue current.
                assertEquals("Blue", service.getCurrentAudio().mediaObject?.title)
                queue.onActivity {
                    assertEquals(listOf("Blue", "Cloud"), titles(it.binding.queueList))
                    // btnSort opens a confirmation dialog, and the queue empties only after its OK
                    // button is tapped.
                    it.binding.controls.btnSort.performClick()
                }
                idle()
                ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_dialog_ok)!!.performClick()
                idle()
                assertTrue(service.queue.isEmpty())
            }
        }
    }

    /**
     * Reads song_item_title from each laid-out row, so only rows on screen are returned.
     */
    private fun titles(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.song_item_title)!!.text.toString() }

    /** A finger drags from the right edge of a row to the left edge, as ItemTouchHelper expects of a swipe. */
    private fun swipeLeft(list: RecyclerView, y: Float) {
        val t = SystemClock.uptimeMillis()
        val w = list.width.toFloat()
        // Each event has downTime t and eventTime t + dt. It is dispatched to the list at the
        // fixed y and then recycled.
        fun ev(action: Int, x: Float, dt: Long) = MotionEvent.obtain(t, t + dt, action, x, y, 0).also { list.dispatchTouchEvent(it); it.recycle() }
        ev(MotionEvent.ACTION_DOWN, w - 10, 0)
        // Ten moves of (w - 20) / 10 each, 10 ms apart: on a list 720 pixels wide, x goes 640,
        // 570, and so on down to 10.
        for (i in 1..10) ev(MotionEvent.ACTION_MOVE, w - 10 - i * (w - 20) / 10, i * 10L)
        // The finger lifts at x = 10 after 110 ms, having crossed nearly the whole width.
        ev(MotionEvent.ACTION_UP, 10f, 110)
    }

}
