package app.lifecycle

import android.content.Intent
import android.support.v4.media.session.j_2
import com.example.service.service.MusicService

/**
 * handle external calls to service
 */
class MediaSessionCallback(val service: MusicService) : j_2() {

	/**
	 * Only the quit-service action is handled; any other command is ignored.
	 */
	override fun e(command: String?) {
		if (command == "com.example.musicapp.quitservice") service.stopService()
	}

	override fun f(mediaButtonEvent: Intent?): Boolean {
		return service.mediaButtonHandler.handleMediaButton(service, mediaButtonEvent)
	}

	override fun g() {
		service.pause()
	}

	override fun h() {
		service.play()
	}

	override fun i( pos: Long) {
		service.seekTo(pos)
	}

	/**
	 * j and k both call skip(), so they behave identically.
	 */
	override fun j() {
		service.skip()
	}

	override fun k() {
		service.skip()
	}

	override fun l() {
		service.stopService()
	}
}
