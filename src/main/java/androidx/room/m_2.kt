/*
 * Receives cross-process table invalidations as a Binder. onTransact checks the caller's interface
 * token, answers interface queries with the descriptor, and decodes the first call into a string
 * array for onInvalidation. That method launches a coroutine on a.d, which emits the tables as a
 * set to a.h and then copies the values of registry.d under the lock registry.e.
 */
package androidx.room

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import kotlin.concurrent.withLock
import kotlinx.coroutines.launch

class m_2(val a: n) : Binder(),
    IMultiInstanceInvalidationCallback {

    init {
        attachInterface(this, IMultiInstanceInvalidationCallback.DESCRIPTOR)
    }

    override fun asBinder(): IBinder {
        return this
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Only user transaction codes carry the token, and enforceInterface throws
        // SecurityException on a mismatch.
        if (code in 1..0xFFFFFF) {
            data.enforceInterface(IMultiInstanceInvalidationCallback.DESCRIPTOR)
        }
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply!!.writeString(IMultiInstanceInvalidationCallback.DESCRIPTOR)
            return true
        } else if (code == IBinder.FIRST_CALL_TRANSACTION) {
            onInvalidation(data.createStringArray()!!)
            return true
        }
        return super.onTransact(code, data, reply, flags)
    }

    override fun onInvalidation(tables: Array<String>) {
        a.d.launch {
            a.h.emit(setOf(*tables))

            val registry = a.b
            // The copy is taken under the lock, so the list is walked without holding it.
            val invalidatedObservers = registry.e.withLock {
                registry.d.values.toList()
            }

            invalidatedObservers.forEach {
                it.observer.javaClass
            }
        }
    }
}
