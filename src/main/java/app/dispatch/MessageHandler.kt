/*
 * Routes each Message to one behaviour, chosen once by kind, and casts target to the type that
 * behaviour expects, so a handler must only get messages built for its own kind. Kinds 0 and 4
 * push pooled input records into a codec and hand each record back to a shared pool afterwards,
 * whether queueing succeeded or failed. Kind 2 runs a guarded call on a weakly held object, and
 * kind 3 forwards dialog button clicks and dismissals. Kind 5 applies a Pair of token and result
 * to a session, and any other kind looks up a session by id bytes. Codec errors are stored or
 * reported rather than thrown, so the looper keeps running.
 */
package app.dispatch

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v4.media.session.j_2
import android.support.v4.media.session.k_2
import android.util.Pair
import com.google.android.exoplayer2.drm.a_2
import com.google.android.exoplayer2.drm.b_2
import com.google.android.gms.internal.ads.Ob
import com.google.android.gms.internal.ads.Pb
import com.google.android.gms.internal.ads.zzsh
import com.google.common.collect.ImmutableList
import drmevents.SessionListener
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.HashSet
import mediasession.CallerInfo

/**
 * Handler whose message handling depends on [kind]; [target] is the object the messages act on.
 */
class MessageHandler : Handler {

    /**
     * Fixed at construction and read on every message; 0, 2, 3, 4 and 5 have their own branches,
     * and any other value, such as 1, takes the session-id lookup branch.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable and left null by the no-arg constructor, so for kind 3 it must hold a WeakReference
     * before a button message arrives, or the cast throws.
     */
    @JvmField
    var target: Any? = null

    /**
     * The no-arg Handler constructor binds to the calling thread's Looper, and this handler always
     * takes the dialog branch.
     */
    constructor() {
        kind = 3
    }

    /**
     * The looper decides which thread runs handleMessage.
     */
    constructor(target: Any?, looper: Looper, type: Int) : super(looper) {
        kind = type
        this.target = target
    }

    override fun handleMessage(msg: Message) {
        when (kind) {
            0 -> {
                val codecWrapper = target as CodecWrapper
                // Records which input goes back to the pool after handling; it stays null for the
                // flush and unknown codes, so nothing is pooled for those.
                var ci: CodecInput? = null
                var errorToThrow: RuntimeException? = null
                when (msg.what) {
                    0 -> {
                        val input = msg.obj as CodecInput
                        ci = input
                        try {
                            // The offset is always 0, and a RuntimeException from the codec is
                            // kept in errorToThrow instead of escaping the handler thread.
                            codecWrapper.codec.queueInputBuffer(
                                input.index,
                                0,
                                input.size,
                                input.timeUs,
                                input.flags
                            )
                        } catch (e: RuntimeException) {
                            errorToThrow = e
                        }
                    }
                    1 -> {
                        val input = msg.obj as CodecInput
                        ci = input
                        try {
                            // The lock is reached through the class, not the instance, so secure
                            // queueing from every wrapper sharing it is serialized.
                            synchronized(CodecWrapper.lock) {
                                codecWrapper.codec.queueSecureInputBuffer(
                                    input.index,
                                    0,
                                    input.cryptoInfo,
                                    input.timeUs,
                                    input.flags
                                )
                            }
                        } catch (e: RuntimeException) {
                            errorToThrow = e
                        }
                    }
                    // No input record is involved here, so the pool is left untouched.
                    2 -> codecWrapper.flushSignal.open()
                    else -> {
                        // An unexpected code becomes an IllegalStateException whose message is the
                        // number itself, e.g. what 7 gives "7", and it then takes the same path as
                        // codec errors.
                        errorToThrow = IllegalStateException(msg.what.toString())
                    }
                }
                val error = errorToThrow
                // compareAndSet succeeds only while the slot is null, and the loop stops once this
                // error is stored or any non-null value is seen, so an earlier error is never
                // replaced.
                if (error != null) {
                    // Keep only the first error.
                    while (!codecWrapper.pendingException.compareAndSet(null, error) &&
                        codecWrapper.pendingException.get() == null
                    ) {
                    }
                }
                val input = ci
                if (input != null) {
                    // The record returns to the shared pool on both success and failure, under the
                    // pool's own monitor because other handlers use the same pool.
                    synchronized(CodecWrapper.pool) {
                        CodecWrapper.pool.add(input)
                    }
                }
                return
            }

            2 -> {
                if (msg.what == 1) {
                    // c, the target itself and d are read together under the monitor of a, so the
                    // three values form one snapshot; a cleared weak reference yields a null and
                    // the message is dropped.
                    val (audioSink, codecWrapperAsync, handler) = synchronized((target as j_2).a) {
                        Triple(
                            ((target as j_2).c as WeakReference<*>).get() as k_2?,
                            target as j_2,
                            (target as j_2).d as MessageHandler?
                        )
                    }

                    // The message applies only while the sink still holds this same target and the
                    // handler is still set; it then runs the pending play/pause under the caller's
                    // info. Otherwise it is dropped.
                    if (
                        audioSink != null &&
                        codecWrapperAsync === audioSink.a() &&
                        handler != null
                    ) {
                        // b gets the message's CallerInfo just before the call and null right
                        // after, so that value is set only for this one call.
                        audioSink.b(msg.obj as CallerInfo?)
                        codecWrapperAsync.handleMediaPlayPauseIfPendingOnHandler(audioSink, handler)
                        audioSink.b(null)
                    }
                }
                return
            }

            3 -> {
                when (msg.what) {
                    // Dialog button codes are the negative Android constants -1, -2 and -3, so
                    // they cannot collide with MSG_DISMISS_DIALOG; the dialog comes from a weak
                    // reference and reaches the listener as null if it has been collected.
                    DialogInterface.BUTTON_POSITIVE,
                    DialogInterface.BUTTON_NEGATIVE,
                    DialogInterface.BUTTON_NEUTRAL -> {
                        (msg.obj as DialogInterface.OnClickListener).onClick(
                            (target as WeakReference<*>).get() as DialogInterface?,
                            msg.what
                        )
                    }
                    // Any other code is ignored.
                    MSG_DISMISS_DIALOG -> (msg.obj as DialogInterface).dismiss()
                    else -> return
                }
                return
            }

            4 -> {
                handleCodecMessage(msg)
                return
            }

            5 -> {
                // Both session branches expect a Pair whose first element is compared by identity
                // with a session field and whose second is either an Exception or a byte array.
                val pair = msg.obj as Pair<*, *>
                val who = pair.first
                val obj = pair.second
                when (msg.what) {
                    0 -> {
                        val session = target as a_2
                        // A Pair whose first element is not the current x is ignored, and clearing
                        // x right away means a second delivery of the same Pair is ignored too; o
                        // must also be 2 or i() true.
                        if (who === session.x && (session.o == 2 || session.i())) {
                            session.x = null
                            val provisioning = session.c
                            // An Exception carried in the message goes to V0 with false, while one
                            // thrown while passing the bytes to b.i goes to V0 with true and stops
                            // handling before the pending set is touched.
                            if (obj is Exception) {
                                provisioning.V0(obj, false)
                            } else {
                                try {
                                    session.b.i(obj as ByteArray?)
                                } catch (e: Exception) {
                                    provisioning.V0(e, true)
                                    return
                                }
                                provisioning.c = null
                                // The set is copied and then cleared before iteration, so entries
                                // added while the loop runs stay in the set and are not visited
                                // now; each copied session gets h(true) only when its l() returns
                                // true.
                                val pending = provisioning.b as HashSet<Any?>
                                val copy = ImmutableList.copyOf(pending)
                                pending.clear()
                                val iterator = copy.listIterator(0)
                                while (iterator.hasNext()) {
                                    val pendingSession = iterator.next() as a_2
                                    if (pendingSession.l()) {
                                        pendingSession.h(true)
                                    }
                                }
                            }
                        }
                    }
                    1 -> {
                        val session = target as a_2
                        // Same identity guard as above, against w, and only while i() is true.
                        if (who === session.w && session.i()) {
                            session.w = null
                            if (obj is Exception) {
                                session.k(obj, false)
                            } else {
                                try {
                                    val sessionResponse = obj as ByteArray?
                                    val keySetId = session.b.h(session.u, sessionResponse)
                                    // v is replaced only when it is already non-null and the
                                    // returned array has at least one byte; a null or empty result
                                    // from h leaves v unchanged.
                                    if (session.v != null && keySetId != null && keySetId.size != 0) {
                                        session.v = keySetId
                                    }
                                    // o is set to 4 before listeners run, and the session-id
                                    // branch below checks for 4 before calling h(false).
                                    session.o = 4
                                    val listenerSet = session.h
                                    // Only the items reference is read under the lock, and the
                                    // loop runs outside it; if h or any listener throws, the
                                    // remaining listeners are skipped and k gets the exception
                                    // with true.
                                    val listeners = synchronized(listenerSet.lock) {
                                        listenerSet.items
                                    }
                                    for (listener in listeners as Set<SessionListener>) {
                                        listener.onKeysLoaded()
                                    }
                                } catch (e: Exception) {
                                    session.k(e, true)
                                }
                            }
                        }
                    }
                }
                return
            }

            else -> {
                // The id is compared by content with each session's u, and a null id does nothing.
                val sessionId = msg.obj as ByteArray?
                if (sessionId != null) {
                    for (session in (target as b_2).m) {
                        val drmSession = session as a_2
                        // n() runs on every session visited, including those before the match, and
                        // the loop stops at the first match, which gets h(false) only when what is
                        // 2 and its o is 4.
                        drmSession.n()
                        if (Arrays.equals(drmSession.u, sessionId)) {
                            if (msg.what == 2 && drmSession.o == 4) {
                                drmSession.h(false)
                            }
                            return
                        }
                    }
                }
                return
            }
        }
    }


    /**
     * Works like kind 0 for a Pb target: codes 1 and 2 queue plain and secure input, and codes 3
     * and 4 need no record. Every failure is passed to zzsh.zza with thiss.d instead of being
     * stored, and only codes 1 and 2 produce a record to pool.
     */
    private fun handleCodecMessage(msg: Message) {
        val thiss = target as Pb
        val ob = when (msg.what) {
            1 -> {
                val ob = msg.obj as Ob
                try {
                    thiss.a.queueInputBuffer(
                        ob.a, 0, ob.b, ob.d, ob.e
                    )
                } catch (e: RuntimeException) {
                    zzsh.zza(thiss.d, null, e)
                }
                ob
            }
            2 -> {
                val ob = msg.obj as Ob
                try {
                    // Pb.h is reached through the class, so secure queueing is serialized across
                    // every Pb using it.
                    synchronized(Pb.h) {
                        thiss.a.queueSecureInputBuffer(
                            ob.a, 0, ob.c, ob.d, ob.e
                        )
                    }
                } catch (e: RuntimeException) {
                    zzsh.zza(thiss.d, null, e)
                }
                ob
            }
            3 -> {
                // No record is involved, so nothing is pooled.
                thiss.e.zze()
                null
            }
            4 -> {
                // The Bundle from the message is applied as codec parameters, and a failure is
                // reported the same way as queueing errors.
                val param = msg.obj as Bundle
                try {
                    thiss.a.setParameters(param)
                } catch (e: RuntimeException) {
                    zzsh.zza(thiss.d, null, e)
                }
                null
            }
            else -> {
                // An unknown code is reported as an IllegalStateException carrying the number as
                // its message.
                zzsh.zza(thiss.d, null, IllegalStateException(msg.what.toString()))
                null
            }
        }
        // Return the queued buffer params to the shared pool.
        if (ob != null) {
            // Pb.g is shared, so it is guarded by its own monitor, and records come back even when
            // queueing threw.
            synchronized(Pb.g) {
                Pb.g.add(ob)
            }
        }
    }

    private companion object {
        /**
         * Positive, so it stays apart from the negative dialog button codes handled in the same
         * branch.
         */
        const val MSG_DISMISS_DIALOG = 1
    }
}
