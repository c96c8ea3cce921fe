// Stand-in for the ad SDK's ad unit (banner / native / interstitial slot). It never loads or shows an
// ad: load() and show() report "failed" to the callback at once, so no screen waits on it.
package app.ads

import android.content.Context
import android.view.ViewGroup
import callbacks.ProgressAdListener

class AdController(val id: String, val type: Int = 0) {
    var callback: ProgressAdListener? = null
    var listener: ((Context, String) -> Boolean)? = null

    fun load() {
        callback?.onAdFailed()
    }

    fun show() {
        callback?.onAdFailed()
    }

    /** Would put the loaded ad into container; there is never one. */
    fun showIn(container: ViewGroup) {}

    fun attachTo(container: ViewGroup) {}

    fun destroy() {
        callback = null
    }

    fun release() {
        callback = null
    }
}
