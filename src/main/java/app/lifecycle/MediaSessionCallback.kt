/*
 * Routes media-session commands to the MusicService it holds, each callback making one service
 * call; media buttons go to the service's button handler, whose result is returned as handled or
 * not.
 */
package app.lifecycle

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import com.example.service.service.MusicService

/**
 * handle external calls to service
 */
class MediaSessionCallback(val service: MusicService) : MediaSessionCompat.Callback() {

	override fun onCustomAction(command: String, extras: Bundle?) {
		// Any other custom action is ignored.
		if (command == "com.example.musicapp.quitservice") service.stopService()
	}

	override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
		return service.mediaButtonHandler.handleMediaButton(service, mediaButtonEvent)
	}

	override fun onPause() {
		service.pause()
	}

	override fun onPlay() {
		service.play()
	}

	override fun onSeekTo( pos: Long) {
		service.seekTo(pos)
	}

	override fun onSkipToNext() {
		// Passes true, whereas MessageHandler's track-end handling calls playNext(false).
		service.playNext(true)
	}

	override fun onSkipToPrevious() {
		service.playPrevious()
	}

	override fun onStop() {
		service.stopService()
	}
}
