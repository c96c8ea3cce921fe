package app.timer

import android.content.Intent
import android.os.CountDownTimer
import com.example.service.service.MusicService

/**
 * Counts [millis] down in steps of a second: each tick stores the time left in
 * [MusicService.duration] and tells the sleep-timer sheet; at the end playback pauses.
 */
class SleepTimer(val millis: Long, val service: MusicService) {

    /**
     * Ticks about once a second, e.g. 3000 ms reports roughly 3000, 2000 and 1000 ms left, then
     * onFinish runs.
     */
    private val timer = object : CountDownTimer(millis, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            service.duration = millisUntilFinished
            service.sendBroadcast(Intent(ACTION_UPDATE))
        }

        // The time left is cleared before pausing, so the update sent afterwards shows no timer
        // running.
        override fun onFinish() {
            service.duration = 0L
            service.pause()
            service.sendBroadcast(Intent(ACTION_UPDATE))
        }
    }

    /** 0 is the sheet's "Off": nothing counts down, so playback goes on. */
    fun start() {
        // A negative value is treated like 0, so nothing counts down.
        if (millis > 0L) timer.start()
    }

    /** Stops the countdown; no time is left afterwards. */
    fun cancel() {
        timer.cancel()
        service.duration = 0L
        service.sendBroadcast(Intent(ACTION_UPDATE))
    }

    companion object {
        const val ACTION_UPDATE = "com.ACTION_UPDATE_SLEEP_TIMER.music"
    }
}
