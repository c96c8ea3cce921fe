/*
 * Packs many small, unrelated jobs into one Runnable: run() switches on kind, casts target to the
 * type that job needs and performs a single action. The jobs include flush-count bookkeeping,
 * snapshotting marked keys for a metadata store, persisting a queue of strings to preferences,
 * banner visibility checks, activity and lifecycle callbacks, focus and keyboard work, and loading
 * an emoji typeface. Kinds without their own branch, such as 24 or anything above 28, fall to the
 * final intent-timeout path. Kind 18 posts a kind 19 instance to the same view, so focus is
 * requested before the keyboard is asked for.
 */
package app.dispatch

import ads.BannerHelper
import android.os.HandlerThread
import android.os.Trace
import android.support.v4.media.session.p_2
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.drawerlayout.widget.DrawerLayout
import androidx.room.G_2
import cache.MediaPathCache
import com.airbnb.lottie.E_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.screen.splash.SplashActivity
import com.tp.adx.sdk.InnerBannerMgr
import com.tp.adx.sdk.common.InnerTaskManager
import com.tp.adx.sdk.ui.views.InnerSecondEndCardView
import com.tp.adx.sdk.util.InnerLog
import com.tp.common.InnerImpressionUtils
import com.tradplus.ads.base.network.BaseHttpRequest
import com.tradplus.ads.mgr.interstitial.InterstitialMgr
import compat.ReceiverCompat
import databinding.MainBinding
import java.io.ByteArrayInputStream
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import keys.KeysWriter
import messaging.PendingIntentResult
import metadata.KeysMap
import metadata.MetadataStore
import oaid.OaidClient
import prefs.PreferenceQueue
import app.receiver.OaidClientHolder
import session.SessionMetadata
import startup.SplashThread
import streams.StreamUtils
import tasks.UiTask
import tracing.Tracing
import typeface.TypefaceHelper

/**
 * kind selects the branch in run, and target must be of the type that branch casts to, or the cast
 * throws.
 */
class TaskRunnable(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {

    /**
     * Does nothing when no callback h is set at the start, checked under the same monitor d that
     * guards the later calls.
     */
    private fun loadEmojiTypeface() {
        val loader = target as androidx.emoji2.text.m_2
        synchronized(loader.d) {
            if (loader.h == null) {
                return
            }
        }

        try {
            // Only resultCode 0 continues; any other, e.g. 1, throws here and the outer catch
            // turns it into onFailed.
            val result = loader.c()
            if (result.resultCode == 2) {
                synchronized(loader.d) {}
            }

            if (result.resultCode != 0) {
                throw RuntimeException(
                    "fetchFonts result is not OK. (" + result.resultCode + ")"
                )
            }

            // Sections nest: buildTypeface outside, createFromFontInfo around the typeface build,
            // then MetadataRepo.create around the parse, each ended in finally so sections close
            // even when a step throws.
            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
            val constructor = try {
                Tracing.beginSection("TypefaceCompat.createFromFontInfo")
                val typeface = try {
                    TypefaceHelper.impl.j(
                        loader.a, arrayOf(result), 0
                    )
                } finally {
                    Trace.endSection()
                }
                val buffer = com.bumptech.glide.c_2.x(
                    loader.a,
                    result.uri
                )
                // A null buffer read from result.uri or a null typeface counts as failure and
                // reaches onFailed through the catch.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                Trace.beginSection("EmojiCompat.MetadataRepo.create")
                try {
                    // The typeface paired with the parsed buffer is the value handed to onLoaded.
                    OaidClientHolder(typeface, MediaPathCache.parse(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // h is read again under d, so a callback cleared since the early check is skipped by
            // the safe call.
            synchronized(loader.d) {
                loader.h?.onLoaded(constructor)
            }

            // b() runs after the callback on both the success path and the failure path.
            loader.b()
        } catch (t: Throwable) {
            synchronized(loader.d) {
                loader.h?.onFailed(t)
            }
            loader.b()
        }
    }

    /**
     * Appends every queued string followed by the separator, so a queue of "a" and "b" with ","
     * stores "a,b," and an empty queue stores "". The queue's monitor is held through commit,
     * which writes synchronously on whichever thread runs this runnable.
     */
    private fun persistPreferences() {
        val prefQueue = target as PreferenceQueue
        val queue = prefQueue.queue as ArrayDeque<String>
        synchronized(queue) {
            (prefQueue.preferences as android.content.SharedPreferences).edit().putString(
                prefQueue.key as String, buildString {
                    for (pref in queue) {
                        append(pref).append(prefQueue.separator as String)
                    }
                }
            ).commit()
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val b = target as FlushCallback
                // The count drops only while not shut down: 1 becomes 0 and calls onFlushDone, 0
                // becomes -1 and stores an IllegalStateException without calling onFlushDone, and
                // 3 becomes 2 with nothing else. The inner synchronized on the same lock is
                // reentrant.
                synchronized(b.lock) {
                    if (!b.shutDown) {
                        b.pendingFlushCount -= 1L
                        val l = b.pendingFlushCount
                        if (l <= 0L) {
                            if (l < 0L) {
                                val e = IllegalStateException()
                                synchronized(b.lock) {
                                    b.pendingException = e
                                }
                            } else {
                                b.onFlushDone()
                            }
                        }
                    }
                }
            }
            1 -> {
                val b = target as KeysWriter
                (b.pendingTask as AtomicReference<Any?>).set(null)

                var c: Map<String?, String?>? = null
                synchronized(b) {
                    val sharedPCacheBox = b.keys as AtomicMarkableReference<KeysMap>
                    // Only a marked reference is copied, under the map's own monitor, into an
                    // unmodifiable HashMap, and the mark is then cleared while keeping the same
                    // reference; unmarked means nothing is written.
                    if (sharedPCacheBox.isMarked) {
                        val sharedPreferencesCache = sharedPCacheBox.reference
                        synchronized(sharedPreferencesCache) {
                            c = Collections.unmodifiableMap(
                                HashMap(
                                    sharedPreferencesCache.keyValues
                                )
                            )
                        }
                        sharedPCacheBox.set(sharedPCacheBox.reference, false)
                    }
                }

                // writeKeys runs outside both locks on the copy, so later edits to keyValues do
                // not reach this write.
                val map = c
                if (map != null) {
                    val d = b.owner as SessionMetadata
                    (d.store as MetadataStore).writeKeys(d.sessionId as String, map, b.scope)
                }
            }
            2 -> {
                G_2.q().a().c()
                val splashActivity = target as SplashActivity
                val thread = SplashThread(splashActivity)
                // The thread is stored in workerThread before start, so the field already holds it
                // when the thread begins running.
                splashActivity.workerThread = thread
                thread.start()
            }
            3 -> {
                val endCardLoadTask = target as p_2
                try {
                    endCardLoadTask.o(endCardLoadTask.c as String)
                } catch (t: Throwable) {
                    val error = t.message
                    if ((endCardLoadTask.b as com.tp.adx.sdk.tracking.a_2?) != null) {
                        InnerLog.d("request start error")
                        val listener = (endCardLoadTask.b as com.tp.adx.sdk.tracking.a_2).a
                        if (listener != null) {
                            listener.onFailed(2, error)
                        }
                    }
                }
            }
            4 -> {
                val bannerMgr = target as InnerBannerMgr
                // D grows only on passes where the view is neither hidden nor covered; hidden or
                // covered passes call c() and return with D unchanged. With getValidCount
                // returning 3, the third good pass reaches g(). Nothing happens while h is null.
                if (bannerMgr.h != null) {
                    // Whether you need to check whether the view is displayed
                    if (InnerImpressionUtils.needViewVisible(bannerMgr.r) && !InnerBannerMgr.a(
                            bannerMgr.h,
                            bannerMgr.t
                        )
                    ) {
                        // The view is hidden
                        bannerMgr.c()
                        return
                    }

                    // Check whether the view is covered
                    if (InnerImpressionUtils.isCover(
                            bannerMgr.h,
                            bannerMgr.r,
                            bannerMgr.t.getW(),
                            bannerMgr.t.getH()
                        )
                    ) {
                        bannerMgr.c()
                        return
                    }

                    bannerMgr.D++
                    var validCount: Int = InnerImpressionUtils.getValidCount(bannerMgr.r)
                    // Not enough valid checks yet, check again
                    if (bannerMgr.D < validCount) {
                        bannerMgr.c()
                        return
                    }
                    bannerMgr.g()
                }
            }
            5 -> {
                val endCardView = target as InnerSecondEndCardView
                // Moves the work to the main thread as a kind 10 UiTask holding the view.
                InnerTaskManager.getInstance().runOnMainThread(UiTask(10, endCardView))
            }
            6 -> {
                (target as androidx.fragment.app.z_2).invalidateOptionsMenu()
                return
            }
            7 -> {
                val mReportFullyDrawnCallback = target as androidx.activity.h
                val onReportedListener = mReportFullyDrawnCallback.b
                if (onReportedListener != null) {
                    // The listener runs before b is cleared, so if it throws, b stays set.
                    onReportedListener.run()

                    // Run the callback only once.
                    mReportFullyDrawnCallback.b = null
                }
                return
            }
            8 -> {
                val reportFullyDrawnExecutor = target as androidx.activity.n
                try {
                    // Only these two exception types with these exact messages are swallowed; any
                    // other exception, or the same type with different text, is rethrown.
                    androidx.activity.n.a(reportFullyDrawnExecutor)
                } catch (e: NullPointerException) {
                    if (e.message == "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        return
                    } else {
                        throw e
                    }
                } catch (e: IllegalStateException) {
                    if (e.message == "Can not perform this action after onSaveInstanceState") {
                        return
                    } else {
                        throw e
                    }
                }
                return
            }
            9 -> {
                androidx.activity.o_2.a(target as androidx.activity.o_2)
                return
            }
            10 -> {
                loadEmojiTypeface()
            }

            11 -> {
                val dispatchRunnable = target as androidx.lifecycle.G_2
                // With b 0 and a 0, one run sends ON_PAUSE then ON_STOP and sets c and d true;
                // with b nonzero, a 0 and c already true, only ON_STOP is sent.
                val d = dispatchRunnable.b
                val g = dispatchRunnable.f
                if (d == 0) dispatchRunnable.c = true
                if (d == 0) g.e(androidx.lifecycle.m_2.ON_PAUSE)
                if (dispatchRunnable.a == 0 && dispatchRunnable.c) {
                    g.e(androidx.lifecycle.m_2.ON_STOP)
                    dispatchRunnable.d = true
                }
            }
            12 -> {
                val handlerThread = target as HandlerThread
                // quit stops the thread's looper, and messages still queued are discarded rather
                // than processed.
                handlerThread.quit()
            }
            13 -> {
                val carouselLayoutManager = target as CarouselLayoutManager
                carouselLayoutManager.t0()
            }
            14 -> {
                StreamUtils.closeQuietly(target as ByteArrayInputStream)
            }
            15 -> {
                val compositionLayerImageAssetManager = target as com.airbnb.lottie.x_2
                val sem = compositionLayerImageAssetManager.d0
                val cgd =
                    compositionLayerImageAssetManager.o

                // setProgress is skipped when o is null; otherwise it runs holding a permit of d0,
                // with the value taken from b.a().
                if (cgd != null) {
                    try {
                        sem.acquire()
                        cgd.setProgress(compositionLayerImageAssetManager.b.a())
                    } catch (ignored: InterruptedException) {
                    } finally {
                        sem.release()
                    }
                }
            }
            16 -> {
                (target as E_2).c()
            }
            17 -> {
                (target as OaidClient).onOaidDone()
            }
            18 -> {
                val et = target as EditText
                et.requestFocus()
                // Posted rather than called inline, so the keyboard request runs on a later pass
                // of the view's queue, after focus has been requested.
                et.post(
                    TaskRunnable(19, et)
                )
            }
            19 -> {
                val view = target as View
                val imm: InputMethodManager =
                    ReceiverCompat.getSystemService(
                        view.context,
                        InputMethodManager::class.java
                    )
                // SHOW_IMPLICIT marks the request as not made explicitly by the user.
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            20 -> {
                val frontHelper = target as com.google.android.material.textfield.c_2
                frontHelper.t(true)
            }
            21 -> {
                val end = target as com.google.android.material.textfield.i_2
                val isPopupShowing = end.h.isPopupShowing
                // The same popup state is passed to t and kept in m.
                end.t(isPopupShowing)
                end.m = isPopupShowing
            }
            22 -> {
                val layout = target as TextInputLayout
                layout.d.requestLayout()
            }
            23 -> {
                (target as com.google.android.material.timepicker.e_2).m()
            }
            25 -> {
                BaseHttpRequest.a(target as BaseHttpRequest)
            }
            26 -> {
                InterstitialMgr.i(target as InterstitialMgr)
            }
            27 -> {
                val cBannerHelper = target as BannerHelper
                cBannerHelper.refresh()
            }
            28 -> {
                persistPreferences()
            }

            else -> {
                // Every kind without a branch ends here: it logs the intent's action and completes
                // result with null.
                val fwp = target as PendingIntentResult
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + fwp.intent.action + " finishing."
                )
                fwp.result.trySetResult(null)
            }


        }
    }

}
// class TaskRunnable
