package com.lorrotro.playmusic.musicapp.screen.bottom

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.PlayerQueue
import com.cheonjaeung.powerwheelpicker.android.WheelPicker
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

/** The sleep timer as a user sets it: a song plays, the player screen's timer button opens the sheet, a preset is chosen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [PacedShadowAudioTrack::class])
class SleepTimerTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var service: MusicService

    @Before fun setUp() {
        // 120-second songs outlast the roughly 65 s of fake clock below, so the first song never
        // ends on its own.
        service = installApp(tmp, listOf("Blue" to "Nora", "Amber" to "Nora"), seconds = 120)
    }

    /**
     * A live timer is cancelled so it cannot fire during the next test.
     */
    @After fun tearDown() { service.sleepTimer?.cancel(); PlayerQueue.service = null }

    /**
     * Twenty minutes on the sheet, then OK: the service's timer starts and counts down, and the sheet shows the time left.
     * Off, then OK: the countdown stops and the song plays on. Custom (wheels, only the centred row marked) one minute:
     * when it runs out, playback pauses.
     */
    @Test fun choosingAPresetStartsTheServicesSleepTimer() = launch<MainActivity>(launcherIntent()) { main ->
        openSongsTab(main, 2)
        main.onActivity { it.findViewById<RecyclerView>(R.id.songs_list)!!.getChildAt(0).performClick() }
        idle()
        assertTrue(service.isPlaying())
        launch<PlayerActivity>(Intent(app, PlayerActivity::class.java)) { player ->
            idle()
            player.onActivity { it.binding.btnTimer.performClick() }
            idle()
            val sheet = ShadowDialog.getLatestDialog() as PlaybackBottomSheet
            assertTrue(sheet.isShowing)
            // The time-left text stays hidden while no timer runs.
            assertEquals(View.GONE, sheet.binding.durationText.visibility)
            sheet.findViewById<View>(R.id.sleep_20)!!.performClick()
            sheet.findViewById<View>(R.id.btn_dialog_ok)!!.performClick()
            assertNotNull(service.sleepTimer)
            idleFor(3000)
            // Twenty minutes is 1,200,000 ms; about 3 s on, roughly 1,197,000 remain, and the
            // range allows for coarse ticks.
            assertTrue("left: ${service.duration}", service.duration in 1_190_000L..1_198_000L)
            assertEquals(View.VISIBLE, sheet.binding.durationText.visibility)
            assertTrue(service.isPlaying())
            sheet.findViewById<View>(R.id.sleep_off)!!.performClick()
            sheet.findViewById<View>(R.id.btn_dialog_ok)!!.performClick()
            idle()
            // Off sets the time left back to zero.
            assertEquals(0L, service.duration)
            assertEquals(View.GONE, sheet.binding.durationText.visibility)
            assertTrue(service.isPlaying())
            // Custom: the wheels set one minute; when it runs out, playback pauses.
            sheet.findViewById<View>(R.id.sleep_custom)!!.performClick()
            idle()
            val picker = ShadowDialog.getLatestDialog() as TimePickerSheet
            val minutes = picker.findViewById<WheelPicker>(R.id.picker_minutes)!!
            // Selecting 3 first, then 1, lets the check below see that row 3 loses the selected
            // size again.
            minutes.scrollToPosition(3)
            idle()
            minutes.scrollToPosition(1)
            idle()
            // Only the row over the centre has the selected size; the one selected before has its own again.
            val rows = (0 until minutes.layoutManager.childCount).map { minutes.layoutManager.getChildAt(it)!!.findViewById<TextView>(R.id.text1)!! }
            // Every row but "01" has the largest text size, "03" among them.
            assertEquals(listOf("01"), rows.filter { it.textSize != rows.maxOf { r -> r.textSize } }.map { it.text.toString() })
            picker.findViewById<View>(R.id.btn_dialog_ok)!!.performClick()
            idleFor(2000)
            // One minute is 60,000 ms; about 2 s on, 50,000 to 59,000 remain.
            assertTrue("left: ${service.duration}", service.duration in 50_000L..59_000L)
            assertTrue(service.isPlaying())
            // 60 s more passes the roughly 58 s left, so the timer runs out.
            idleFor(60000)
            assertEquals(0L, service.duration)
            assertFalse(service.isPlaying())
            // Dismissed, the sheet no longer listens for timer updates.
            sheet.onBackPressed()
            assertFalse(sheet.isShowing)
            // Compared by identity: the sheet's own receiver must no longer be registered.
            assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver === sheet.timerReceiver })
        }
    }
}
