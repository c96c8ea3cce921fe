package app.lifecycle

import android.os.Handler
import android.os.Message

/**
 *  Handler that ignores every message.
 */
class NoOpHandler : Handler() {

	/**
	 * Every message is dropped without reading what, args or obj.
	 */
	override fun handleMessage(msg: Message) {
		// no-op
	}
}
