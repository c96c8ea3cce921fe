package com.example.service.service

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/** ShadowAudioTrack reports every written frame as already played; this one plays them at the sample rate (fake clock). */
@Implements(AudioTrack::class)
class PacedShadowAudioTrack : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack
    private var played = 0L
    private var last = -1L

    @Implementation override fun getPlaybackHeadPosition(): Int {
        val written = super.getPlaybackHeadPosition().toLong()
        val now = SystemClock.uptimeMillis()
        // Frames advance by elapsed fake ms × sampleRate / 1000: 100 ms at 44100 Hz adds 4410. The
        // first call only records the time.
        if (last >= 0 && track.playState == AudioTrack.PLAYSTATE_PLAYING) played += (now - last) * track.sampleRate / 1000
        last = now
        // Never reports more frames played than were written.
        played = minOf(played, written)
        return played.toInt()
    }
}
