/*
 * Runs MusicService under Robolectric, started and bound as the app does, and drives it through
 * PlayerQueue, start-command intents, media buttons, audio focus and the sleep timer. setUp binds
 * through MusicServiceConnection, which is what puts the service into PlayerQueue.service, and it
 * logs every broadcast action into actions. Tests build real wav files with songs(). Because the
 * main looper is paused, playback only advances when runUntil, awaitVolume or idle drain it.
 */
package com.example.service.service

import android.app.Application
import android.app.Notification
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.MediaQueries
import app.lifecycle.MusicServiceConnection
import app.lifecycle.PlayerQueue
import app.timer.SleepTimer
import com.example.service.model.Audio
import com.example.service.utils.AppPreferences
import com.google.android.exoplayer2.Player
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubs.media.MediaLibrary
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MusicServiceTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var controller: ServiceController<MusicService>
    private lateinit var service: MusicService
    /**
     * The receiver from setUp fills this in arrival order.
     */
    private val actions = mutableListOf<String>()
    /**
     * With Robolectric's paused main looper, posted work runs only when this shadow is idled.
     */
    private val main get() = shadowOf(Looper.getMainLooper())

    /** Starts and binds the service as MainActivity does, and records what it broadcasts. */
    @Before fun setUp() {
        controller = Robolectric.buildService(MusicService::class.java).create()
        service = controller.get()
        val intent = Intent(app, MusicService::class.java)
        // Robolectric connects bindService only to a binder registered here, so it hands out the
        // service's own onBind result.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.onBind(intent))
        app.startService(intent)
        app.bindService(Intent().setClass(app, MusicService::class.java), MusicServiceConnection(), 1)
        // This delivers the posted onServiceConnected, so PlayerQueue.service is set before the
        // check that follows.
        main.idle()
        assertSame(service, PlayerQueue.service)
        // Clearing the started-service record means the headset test's nextStartedService sees
        // only the starts the service makes itself.
        shadowOf(app).clearStartedServices()
        val filter = IntentFilter()
        for (what in listOf("playstatechanged", "metachanged", "queuechanged", "newsongchanged")) {
            filter.addAction("com.example.musicapp.$what")
            filter.addAction("lorrotro.mp3player.playmusic.musicplayer.$what")
        }
        filter.addAction("com.ACTION_UPDATE_SLEEP_TIMER.music")
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { actions += intent.action!! }
        }, filter, Context.RECEIVER_EXPORTED)
    }

    @After fun tearDown() {
        controller.destroy()
        // PlayerQueue.service is static, so clearing it keeps the destroyed service out of the
        // next test.
        PlayerQueue.service = null
    }

    @Test fun queueOfTwoPlaysThrough() {
        val songs = songs(2)
        PlayerQueue.openQueue(songs, 0, null)
        assertEquals(0, service.position)
        assertTrue(service.isPlaying())
        // With two 1-second songs and no repeat, playback ends on index 1 and stops there.
        runUntil { service.position == 1 && !service.isPlaying() }
        assertEquals(songs[1], service.getCurrentAudio())
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("song 2", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(4, notification.actions.size)
        assertTrue(actions.containsAll(listOf(
            "com.example.musicapp.playstatechanged", "com.example.musicapp.metachanged",
            "lorrotro.mp3player.playmusic.musicplayer.playstatechanged", "lorrotro.mp3player.playmusic.musicplayer.metachanged")))
    }

    @Test fun nextPreviousAndSeek() {
        PlayerQueue.openQueue(songs(3), 0, null)
        // Traced: next goes 0→1 and previous goes 1→0. After REPEAT_MODE_ALL, previous from 0
        // wraps to 2, the last of three, and next from 2 wraps to 0.
        service.playNext(true)
        assertEquals(1, service.position)
        service.playPrevious()
        assertEquals(0, service.position)
        service.setRepeatMode(Player.REPEAT_MODE_ALL)
        service.playPrevious()
        assertEquals(2, service.position)
        service.playNext(true)
        assertEquals(0, service.position)
        service.seekTo(500)
        assertEquals(500L, service.getCurrentPosition())
    }

    @Test fun repeatOneReplaysTheSong() {
        val songs = songs(2)
        service.setRepeatMode(Player.REPEAT_MODE_ONE)
        PlayerQueue.openQueue(songs, 0, null)
        // Three new-song broadcasts are the first start plus two replays, and index 0 is still
        // current, so the second song never started.
        runUntil { actions.count { it == "com.example.musicapp.newsongchanged" } >= 3 }
        assertEquals(0, service.position)
        assertEquals(songs[0], service.getCurrentAudio())
    }

    @Test fun shuffleKeepsTheChosenSongFirst() {
        val songs = songs(4)
        // With shuffle on, the chosen song at index 2 moves to the front at position 0, and the
        // queue keeps the same four songs.
        PlayerQueue.openQueue(songs, 2, true)
        assertEquals(0, service.position)
        assertEquals(songs[2], service.queue[0])
        assertEquals(songs.toSet(), service.queue.toSet())
        // Turning shuffle off restores the original order, and the position follows the current
        // song back to index 2.
        service.setShuffle(0)
        assertEquals(songs, service.queue)
        assertEquals(2, service.position)
        PlayerQueue.toggleShuffle()
        assertEquals(1, service.shuffleMode)
        assertEquals(songs[2], service.queue[0])
    }

    @Test fun togglePauseSkipAndRewindIntents() {
        PlayerQueue.openQueue(songs(3), 0, null)
        command("togglepause")
        assertFalse(service.isPlaying())
        command("togglepause")
        assertTrue(service.isPlaying())
        command("skip")
        assertEquals(1, service.position)
        command("rewind")
        assertEquals(0, service.position)
        // quitservice stops playback and also has the service stop itself.
        command("quitservice")
        assertFalse(service.isPlaying())
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test fun headsetClicksToggleSkipAndRewind() {
        // One, two or three hook presses, 100 ms apart, must each give exactly one self-start with
        // the matching action once 500 ms pass without another press.
        for ((clicks, action) in listOf(1 to "togglepause", 2 to "skip", 3 to "rewind")) {
            repeat(clicks) {
                val t = SystemClock.uptimeMillis()
                val key = KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK, 0)
                service.mediaButtonHandler.onReceive(app, Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, key))
                main.idleFor(100, TimeUnit.MILLISECONDS)
            }
            main.idleFor(500, TimeUnit.MILLISECONDS)
            assertEquals("com.example.musicapp.$action", shadowOf(app).nextStartedService.action)
            // nextStartedService removes what it returns, so null here proves the presses produced
            // a single start.
            assertEquals(null, shadowOf(app).nextStartedService)
        }
    }

    @Test fun becomingNoisyPauses() {
        PlayerQueue.openQueue(songs(2), 0, null)
        assertTrue(service.isPlaying())
        app.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        main.idle()
        assertFalse(service.isPlaying())
    }

    @Test fun audioFocusLossPausesAndGainResumes() {
        PlayerQueue.openQueue(songs(2), 0, null)
        // This is the listener the service passed with its last focus request, called directly in
        // place of the system.
        val focus = shadowOf(app.getSystemService(AudioManager::class.java)).lastAudioFocusRequest.listener
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        main.idle()
        assertFalse(service.isPlaying())
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        main.idle()
        assertTrue(service.isPlaying())
    }

    @Test fun removalsKeepTheCurrentSongAndTheOriginalOrder() {
        val songs = songs(4)
        PlayerQueue.openQueue(songs, 3, null)
        PlayerQueue.removeSong(songs[0])
        assertEquals(songs[3], service.getCurrentAudio())
        PlayerQueue.toggleShuffle()
        // After the shuffle the current song sits at index 0, so index 2 is another song; deleting
        // its file makes it missing.
        val missing = service.queue[2]
        File(missing.mediaObject!!.path!!).delete()
        PlayerQueue.removeMissingTracks()
        // queue and originalQueue are separate lists, and the missing song leaves both, so
        // unshuffling yields the songs minus songs[0] and missing, in their first order.
        assertNotSame(service.queue, service.originalQueue)
        assertEquals(songs - songs[0] - missing, service.originalQueue)
        PlayerQueue.toggleShuffle()
        assertEquals(songs - songs[0] - missing, service.queue)
        assertEquals(songs[3], service.getCurrentAudio())
    }

    /** The fade runs on its own thread in real time; from 33 % it ends at the duck level, and focus gain restores it, also while the duck still fades. */
    @Test fun duckingFadesToTheDuckLevelAndGainRestoresIt() {
        PlayerQueue.openQueue(songs(2), 0, null)
        service.playerHandler.obtainMessage(3, 33, 0).sendToTarget()
        val focus = shadowOf(app.getSystemService(AudioManager::class.java)).lastAudioFocusRequest.listener
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        awaitVolume(0.2f)
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        awaitVolume(1f)
        // A duck undone at once: its fade stops, the volume stays at 1.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        main.idle()
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        awaitVolume(1f)
        // Checking again after 500 ms of real time catches a cancelled duck fade that still writes
        // a lower volume later.
        Thread.sleep(500)
        awaitVolume(1f)
    }

    /** Paced: the 5 s songs play in step with the clock, so the first is still playing at 3 s. */
    @Test @Config(shadows = [PacedShadowAudioTrack::class]) fun sleepTimerPausesWhenItRunsOut() {
        // The two 5-second songs last longer than the 3-second timer, so only the timer can stop
        // playback.
        PlayerQueue.openQueue(songs(2, seconds = 5), 0, null)
        service.sleepTimer = SleepTimer(3000L, service).also { it.start() }
        main.idleFor(1500, TimeUnit.MILLISECONDS)
        // The checks treat duration as the timer's time left: 3000 − 1500 = 1500 ms, which lies
        // within 1..2000.
        assertTrue(service.duration in 1..2000)
        assertTrue(service.isPlaying())
        assertTrue("com.ACTION_UPDATE_SLEEP_TIMER.music" in actions)
        // By now 3500 ms have passed, beyond the 3000 ms timer, while the 5-second first song has
        // not ended.
        main.idleFor(2000, TimeUnit.MILLISECONDS)
        assertFalse(service.isPlaying())
        assertEquals(0L, service.duration)
    }

    private fun command(action: String) =
        controller.withIntent(Intent(app, MusicService::class.java).setAction("com.example.musicapp.$action")).startCommand(0, 1)

    private fun awaitVolume(volume: Float) {
        // Polls up to 2000 × 10 ms, about 20 s of real time, because the fade runs on its own
        // thread. The float comparison is exact, so the fade must land exactly on the target.
        repeat(2000) {
            main.idle()
            if (service.player.volume == volume) return
            Thread.sleep(10)
        }
        throw AssertionError("volume ${service.player.volume}, not $volume")
    }

    /** Runs the main and the player's loopers in 10 ms steps until [done]. */
    private fun runUntil(done: () -> Boolean) {
        // At most 3000 steps, or 30 s of looper time. The player's playback looper is idled as
        // well, so work queued on the player's own thread also advances.
        repeat(3000) {
            if (done()) return
            main.idleFor(10, TimeUnit.MILLISECONDS)
            shadowOf(service.player.playbackLooper).idle()
            main.idle()
        }
        throw AssertionError("timed out")
    }

    /** [n] songs of [seconds] each, put into the device library and read back as the app reads it. */
    private fun songs(n: Int, seconds: Int = 1): ArrayList<Audio> {
        // Resets preferences and reinstalls the stub library, so MediaQueries sees exactly these n
        // songs.
        AppPreferences.instance = null
        MediaLibrary.install()
        // wav writes a real audio file of that length, and the same length goes to the library in
        // milliseconds.
        for (i in 1..n) MediaLibrary.addSong(app, MediaLibrary.wav(tmp.newFile("$i.wav"), seconds).path, "song $i", "artist", "album", seconds * 1000L)
        // Reading back through MediaQueries gives the same Audio objects the app itself would hand
        // to the service.
        return MediaQueries.getSongs(app)
    }
}
