/*
 * Holds the service's callbacks, and when a callback's process dies, its Int cookie is removed
 * from a.b.
 */
package androidx.room

import android.os.RemoteCallbackList

class p_2(val a: MultiInstanceInvalidationService) :
    RemoteCallbackList<IMultiInstanceInvalidationCallback>() {

    override fun onCallbackDied(callback: IMultiInstanceInvalidationCallback, cookie: Any) {
        a.b.remove(cookie as Int)
    }
}
