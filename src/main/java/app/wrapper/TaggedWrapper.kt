/*
 * Bundles many unrelated callback roles into one object: the integer tag chosen at construction
 * and the untyped payload are its only state, and nearly every method casts payload to the one
 * type it needs. Only the constructors and the four loader methods (createLoader, onLoadError,
 * onLoadCompleted, onLoadCanceled) read tag. Every other method assumes the payload was built for
 * it, so calling it on an instance built for another role fails the cast with a
 * ClassCastException. The largest path is tag 17: load callbacks for a DashMediaSource that retry
 * failed loads, accept or reject refreshed manifests, and start clock synchronisation after the
 * first dynamic manifest. The two synchronized methods, findFactory and recycle, lock the wrapper
 * instance itself.
 */
package app.wrapper

import accessibility.ViewCommand
import android.content.ContentResolver
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.EditText
import androidx.appcompat.app.z_2
import androidx.appcompat.widget.q_2
import androidx.core.view.j0_2
import androidx.core.view.n
import androidx.recyclerview.widget.N_2
import androidx.recyclerview.widget.O_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.g0_2
import androidx.recyclerview.widget.h
import androidx.recyclerview.widget.q0
import androidx.viewpager2.widget.ViewPager2
import codec.Encoder
import com.bumptech.glide.load.data.a_2
import com.bumptech.glide.load.data.e_2
import com.bumptech.glide.load.data.j_2
import com.google.android.exoplayer2.t0
import com.google.android.gms.dynamic.DeferredLifecycleHelper
import com.google.android.gms.dynamic.LifecycleDelegate
import com.google.android.gms.dynamic.OnDelegateCreatedListener
import com.google.android.gms.internal.ads.zzapn
import com.google.android.gms.internal.ads.zzaps
import com.google.android.gms.internal.ads.zzbzp
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.TaskCompletionSource
import dash.DashMediaSource
import dash.IsoTimestampParser
import dash.ManifestException
import deferred.PendingAction
import events.EventListeners
import header.ArrayCollector
import header.HeaderBuilder
import header.HeaderKind
import json.JsonConfig
import json.JsonWriter
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
import manifest.DashManifest
import menu.MenuCallback
import menu.MenuModel
import names.ClassId
import names.Name
import playlist.PlaylistLoadable
import playlist.PlaylistTracker
import pool.PooledEntry
import query.BoundQuery
import registry.EncoderEntry
import retry.LoadErrorAction
import sheet.InsetsCallback
import sheet.SheetDialog
import source.BufferedLoader
import source.LoadEventInfo
import sqlite.SqlProgram
import sqlite.SqlQuery
import text.EditTextHelper
import time.XsDateTimeParser
import timing.UtcTimingCallback
import upstream.DataSourceException
import upstream.FatalLoadException
import upstream.Loadable
import upstream.Loader
import upstream.LoaderCallback
import upstream.ParsingLoadable
import upstream.UnrecoverableLoadException
import util.Logger
import util.Util
import java.io.FileNotFoundException
import java.io.IOException
import java.io.StringWriter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Multi-purpose callback: [tag] selects the behaviour and [payload] holds
 * the object the callbacks delegate to.
 */
class TaggedWrapper(@JvmField val tag: Int, @JvmField var payload: Any?) :
    AssetFetcherFactory, UriFetcherFactory, LoaderFactory, SqlQuery, OnDelegateCreatedListener,
    kotlin.reflect.jvm.internal.impl.load.kotlin.o_2, OnTokenCanceledListener, BufferedLoader,
    LoaderCallback, androidx.core.view.o_2, MenuCallback, q_2, q0, ViewCommand, zzapn {

    /**
     * Seeds payload by tag. 7 gets an empty ArrayDeque, the pool that recycle offers into. 10 gets
     * an empty ArrayList, the store that findFactory scans. 12 gets a Handler on the main looper
     * and 28 stays null. Any other tag gets a fresh ThreadLocal.
     */
    constructor(tag: Int) : this(tag, null) {
        when (tag) {
            7 -> payload = ArrayDeque<Any>(0)
            10 -> payload = ArrayList<Any>()
            12 -> payload = Handler.createAsync(Looper.getMainLooper())
            28 -> payload = null
            else -> {
                payload = ThreadLocal<Any>()
            }
        }
    }

    /**
     * Tag 23 keeps the flag in an AtomicBoolean, so the value can be read and changed atomically
     * across threads.
     */
    constructor(flag: Boolean) : this(23, AtomicBoolean(flag))

    /**
     * Tag 16 holds an EditTextHelper built around the given field.
     */
    constructor(text: EditText) : this(16, EditTextHelper(text))

    /**
     * Tag 4 views the array through a big-endian ByteBuffer, so getShortAt reads the high byte
     * first. ByteBuffer.limit throws IllegalArgumentException if limit is negative or larger than
     * bs.size.
     */
    constructor(bs: ByteArray, limit: Int) : this(
        4,
        ByteBuffer.wrap(bs).order(ByteOrder.BIG_ENDIAN).limit(limit)
    )

    companion object {
        @JvmStatic
        fun broadcast(vararg args: Any?) {
            for (listener in EventListeners.listeners) {
                val copy = args.copyOf()
                broadcast(*copy)
            }
        }
    }

    override fun createAssetFetcher(manager: AssetManager, s: String): e_2 {
        return j_2(manager, s, 1)
    }

    /**
     * Needs an N_2 payload and passes the index to its u method unchanged.
     */
    override fun C(i: Int): View? {
        return (payload as N_2).u(i)
    }

    /**
     * Swaps the sheet's insets callback for one built from the new insets. The old callback is
     * removed from behavior.W before the new one is stored, applied to the dialog window and
     * registered.
     */
    override fun D(view: View?, insets: j0_2?): j0_2? {
        val dialog = payload as SheetDialog
        val previous = dialog.insetsCallback
        if (previous != null) {
            // Removing the old callback first leaves at most one callback from this method
            // registered; otherwise each insets change would add another.
            dialog.behavior.W.remove(previous)
        }
        val callback = InsetsCallback(dialog.sheetView, insets)
        dialog.insetsCallback = callback
        callback.applyToWindow(dialog.window)
        val callbacks = dialog.behavior.W
        // The contains check keeps the same instance from being listed twice.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
        // The insets are returned unchanged, so the dispatch is not consumed here.
        return insets
    }

    /**
     * Tag 0 expects an AssetManager payload and tag 1 expects Resources. Every other tag returns a
     * WrappedLoader around this wrapper. The factory argument is not consulted.
     */
    override fun createLoader(f: MultiLoaderFactory): ModelLoader? {
        return when (tag) {
            0 -> {
                val manager = payload as AssetManager
                DelegatingLoader(0, manager, this)
            }
            1 -> {
                val factory = PassThroughLoaderFactory.instance
                DelegatingLoader(payload as Resources, factory)
            }
            else -> WrappedLoader(this)
        }
    }

    /**
     * Returns the smallest position among child loaders, skipping those that report
     * Long.MIN_VALUE.
     */
    override fun getMinPositionUs(): Long {
        val loaders = payload as Array<BufferedLoader>
        var i = Long.MAX_VALUE
        for (e in loaders) {
            val l1 = e.getMinPositionUs()
            if (l1 != Long.MIN_VALUE) {
                i = Math.min(i, l1)
            }
        }
        // Long.MAX_VALUE survives only when no loader gave a real value, including an empty array.
        // For example, [500, MIN_VALUE, 300] yields 300, while [MIN_VALUE] or [] yields
        // Long.MIN_VALUE.
        return if (i == Long.MAX_VALUE) Long.MIN_VALUE else i
    }

    /**
     * Adds the bottom margin from the view's O_2 layout params to the value N_2.y gives for the
     * view. The view must be non-null and its params must be O_2.
     */
    override fun I(view: View?): Int {
        val layoutParams = view!!.layoutParams as O_2
        val layoutManager = payload as N_2
        val bottom = N_2.y(view)
        return layoutParams.bottomMargin + bottom
    }

    /**
     * Every child loader receives the same position, in array order.
     */
    override fun seekToPositionUs(l: Long) {
        val loaders = payload as Array<BufferedLoader>
        for (loader in loaders) {
            loader.seekToPositionUs(l)
        }
    }

    /**
     * Builds a JsonWriter over a StringWriter, using the encoders and null-handling flag from the
     * JsonConfig payload. It writes o, then finishes and flushes the writer before reading the
     * buffer.
     */
    fun serialize(o: Any?): String {
        val stringWriter = StringWriter()
        try {
            val config = payload as JsonConfig
            val writer = JsonWriter(
                stringWriter,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues
            )
            writer.add(o)
            writer.finish()
            writer.out.flush()
        } catch (e: IOException) {}
        return stringWriter.toString()
    }

    /**
     * Returns the encoder of the first entry whose dataClass equals c1 or is a supertype of it,
     * scanning in list order. A superclass entry placed earlier therefore shadows a more specific
     * one placed later. Returns null when nothing matches or the list is empty.
     */
    @Synchronized
    fun findFactory(c1: Class<*>): Encoder? {
        val store = payload as ArrayList<EncoderEntry>
        val size = store.size
        for (i in 0 until size) {
            val entry = store[i]
            if (entry.dataClass.isAssignableFrom(c1)) {
                return entry.encoder
            }
        }
        return null
    }

    fun getShortAt(i: Int): Short {
        val buf = payload as ByteBuffer
        // Reads two bytes at absolute index i only if remaining() minus i is at least 2, otherwise
        // returns -1. For a fresh buffer with limit 10, i = 8 reads bytes 8 and 9, while i = 9
        // gives -1. Bytes 0x01, 0x02 read as 258.
        return if (buf.remaining() - i >= 2) buf.getShort(i) else -1
    }

    /**
     * If preInfo exists and its a/b pair differs from postInfo's, the holder is passed to the
     * animator's g with old and new coordinates, and g's result decides what happens next.
     * Otherwise the view is made fully transparent and the holder is added to the animator's i
     * list. RecyclerView.W runs only when the result is true.
     */
    fun animateAppearance(holder: g0_2, preInfo: n?, postInfo: n?) {
        val recyclerView = payload as RecyclerView
        var z = true
        holder.p(false)
        val animator = recyclerView.g0 as h
        // postInfo must be non-null whenever preInfo is non-null, because it is dereferenced with
        // !!.
        if (preInfo != null && (preInfo.a != postInfo!!.a || preInfo.b != postInfo.b)) {
            z = animator.g(holder, preInfo.a, preInfo.b, postInfo.a, postInfo.b)
        } else {
            animator.l(holder)
            holder.a.alpha = 0.0f
            animator.i.add(holder)
        }
        if (z) {
            recyclerView.W()
        }
    }

    /**
     * Decides between a move and no move for a holder that stays. The target falls back to the
     * view's current left and top when postInfo is null.
     */
    fun animatePersistence(holder: g0_2, preInfo: n, postInfo: n?) {
        val recyclerView = payload as RecyclerView
        val z = true
        val recycler = recyclerView.c
        recycler.l(holder)
        recyclerView.h(holder)
        holder.p(false)
        val animator = recyclerView.g0 as h
        val fromLeft = preInfo.a
        val fromTop = preInfo.b
        val itemView = holder.a
        val toLeft = if (postInfo == null) itemView.left else postInfo.a
        val toTop = if (postInfo == null) itemView.top else postInfo.b
        // When holder.j() is true or neither coordinate changed, the holder goes to the animator's
        // h list, and z2 is true, so W always runs on this branch.
        val z2 = if (holder.j() || (fromLeft == toLeft && fromTop == toTop)) {
            animator.l(holder)
            animator.h.add(holder)
            z
        } else {
            // Places the view at the target while keeping its size before handing the move to
            // animator.g. For example, width 100 at toLeft 20 gives right edge 120.
            itemView.layout(toLeft, toTop, itemView.width + toLeft, itemView.height + toTop)
            animator.g(holder, fromLeft, fromTop, toLeft, toTop)
        }
        if (z2) {
            recyclerView.W()
        }
    }

    /**
     * Clears key and value before the entry returns to the pool, so pooled entries keep no
     * references to old data. The payload must be the ArrayDeque created by tag 7.
     */
    @Synchronized
    fun recycle(entry: PooledEntry) {
        entry.key = null
        entry.value = null
        (payload as ArrayDeque<PooledEntry>).offer(entry)
    }

    /**
     * Subtracts the view's top margin from the value N_2.E gives for it. Same preconditions as I.
     */
    override fun a(view: View?): Int {
        val layoutParams = view!!.layoutParams as O_2
        val layoutManager = payload as N_2
        val top = N_2.E(view)
        return top - layoutParams.topMargin
    }

    override fun onMenuVisibilityChanged(menu: MenuModel?, z: Boolean) {
        (payload as z_2).q(menu)
    }

    /**
     * Targets the page after the pager's current item and moves only when the controller's pager
     * has r set. It returns true whether or not a move happened.
     */
    override fun advanceToNextPage(view: View?): Boolean {
        val currentItem = (view as ViewPager2).currentItem
        val index = currentItem + 1
        val controller = payload as PageController
        val pager = controller.pager as ViewPager2
        if (pager.r) {
            pager.b(index)
        }
        return true
    }

    override fun getNextEventTimeUs(): Long {
        val loaders = payload as Array<BufferedLoader>
        var i = Long.MAX_VALUE
        for (e in loaders) {
            val l1 = e.getNextEventTimeUs()
            if (l1 != Long.MIN_VALUE) {
                i = Math.min(i, l1)
            }
        }
        return if (i == Long.MAX_VALUE) Long.MIN_VALUE else i
    }

    /**
     * Binds each argument by its type code: 1 long, 2 double, 3 string, 4 blob, 5 null. Any other
     * code binds nothing, which leaves that slot untouched.
     */
    override fun applyValues(program: SqlProgram) {
        val query = payload as BoundQuery
        val length = query.argTypes.size
        // SQLite bind indices start at 1, so slot 0 of every array is unused. For example,
        // argTypes [0, 1, 3] binds longArgs[1] to ?1 and stringArgs[2] to ?2. Arrays of length 0
        // or 1 bind nothing.
        for (i in 1 until length) {
            val type = query.argTypes[i]
            if (type != 1) {
                when (type) {
                    2 -> {
                        val doubleValue = query.doubleArgs[i]
                        program.bindDouble(i, doubleValue)
                    }
                    3 -> {
                        val stringValue = query.stringArgs[i]
                        // A null string or blob in a slot typed 3 or 4 throws a
                        // NullPointerException here.
                        program.bindString(i, stringValue!!)
                    }
                    4 -> {
                        val blobValue = query.blobArgs[i]
                        program.bindBlob(i, blobValue!!)
                    }
                    5 -> {
                        program.bindNull(i)
                    }
                }
            } else {
                val longValue = query.longArgs[i]
                program.bindLong(i, longValue)
            }
        }
    }

    /**
     * Only the names "d1" and "d2" get a collector, with index 0 and 1 respectively. Any other
     * name returns null.
     */
    override fun g(name: Name): p_2? {
        val s = name.asString()
        return when {
            "d1" == s -> ArrayCollector(this, 0)
            "d2" == s -> ArrayCollector(this, 1)
            else -> null
        }
    }

    override fun i(): Int {
        val layoutManager = payload as N_2
        return layoutManager.K()
    }

    /**
     * Returns true even when the window has no callback and nothing is dispatched.
     */
    override fun dispatchMenuOpened(menu: MenuModel?): Boolean {
        val delegate = payload as z_2
        val callback: Window.Callback? = delegate.l.callback
        // 108 is the support action bar feature id
        callback?.onMenuOpened(108, menu)
        return true
    }

    /**
     * Always null, so no nested visitor is supplied for any class id.
     */
    override fun n(classId: ClassId, name: Name): kotlin.reflect.jvm.internal.impl.load.kotlin.o_2? = null

    /**
     * Repeatedly takes the earliest next-event time across all loaders. It drains each loader
     * whose next time equals that earliest time, or is real and at or before l. The result is true
     * if any drain in any round reported work.
     */
    override fun drainPendingEvents(l: Long): Boolean {
        var z = false
        var allEventsHandled: Boolean
        do {
            allEventsHandled = true
            val i = getNextEventTimeUs()
            // No loader has a pending time, so the loop ends with the result gathered so far.
            if (i == Long.MIN_VALUE) {
                return z
            }
            var currentReady = false
            for (loader in (payload as Array<BufferedLoader>)) {
                val l2 = loader.getNextEventTimeUs()
                if (l2 == i || (l2 != Long.MIN_VALUE && l2 <= l)) {
                    currentReady = currentReady or loader.drainPendingEvents(l)
                }
            }
            allEventsHandled = currentReady
            z = z or allEventsHandled
        } while (allEventsHandled)
        return z
    }

    override fun onCanceled() {
        (payload as TaskCompletionSource<*>).a.d()
    }

    /**
     * Stores the delegate in helper.a first, then runs each queued PendingAction in queue order,
     * so actions execute only after the delegate is set.
     */
    override fun onDelegateCreated(a1: LifecycleDelegate) {
        val helper = payload as DeferredLifecycleHelper
        helper.a = a1
        val iterator = helper.c.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as PendingAction).execute()
        }
        // The queue is emptied after the loop so the same actions are not run again.
        helper.c.clear()
        helper.b = null
    }

    /**
     * True as soon as one child loader reports pending events. False for an empty array.
     */
    override fun hasPendingEvents(): Boolean {
        val loaders = payload as Array<BufferedLoader>
        for (e in loaders) {
            if (e.hasPendingEvents()) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the layout manager's o field minus its H() result.
     */
    override fun q(): Int {
        val layoutManager = payload as N_2
        val height = layoutManager.o
        val paddingBottom = layoutManager.H()
        return height - paddingBottom
    }

    override fun r(name: Name, value: kotlin.reflect.jvm.internal.impl.resolve.constants.f_2) {}

    /**
     * Tag 17 chooses a retry policy for a failed DashMediaSource load and reports the error. Every
     * other tag returns Loader.dontRetry for a playlist load.
     */
    override fun onLoadError(loadable: Loadable, error: IOException, errorCount: Int): LoadErrorAction {
        when (tag) {
            17 -> {
                val parsingLoadable = loadable as ParsingLoadable
                val mediaSource = payload as DashMediaSource
                val taskId = parsingLoadable.taskId
                val uri: Uri = parsingLoadable.dataSource.lastUri
                val eventInfo = LoadEventInfo()
                val errorPolicy = mediaSource.errorPolicy
                // These four exception types skip the cause walk, so no delay is computed.
                val isFatal = (error is t0 || error is FileNotFoundException ||
                        error is FatalLoadException || error is UnrecoverableLoadException)
                var retryDelayMs = -9223372036854775807L
                if (!isFatal) {
                    var cause: Throwable? = error
                    // Walks the cause chain. Reaching its end without meeting a
                    // DataSourceException with reason 2008 sets a retry delay; meeting one stops
                    // the walk with no delay.
                    while (true) {
                        if (cause == null) {
                            // The delay grows by one second per error and is capped at five:
                            // errorCount 1 gives 0 ms, 3 gives 2000 ms and 7 or more gives 5000
                            // ms.
                            retryDelayMs = Math.min((errorCount - 1) * 1000, 5000).toLong()
                            break
                        }
                        if (cause is DataSourceException && cause.reason == 2008) {
                            break
                        }
                        cause = cause.cause
                    }
                }
                // A delay still at the sentinel value means no retry was chosen, so the fatal
                // no-retry action is returned.
                val action = if (retryDelayMs == -9223372036854775807L) {
                    Loader.dontRetryFatal
                } else {
                    LoadErrorAction(0, retryDelayMs, false)
                }
                // The error is reported as canceled exactly when the chosen action is not a retry.
                val wasCanceled = !action.isRetry()
                mediaSource.eventDispatcher.loadError(eventInfo, parsingLoadable.type, error, wasCanceled)
                return action
            }
            else -> {
                val playlistLoadable = loadable as PlaylistLoadable<*>
                val tracker = payload as PlaylistTracker
                if (!tracker.released) {
                    val helper = tracker.helper
                }
                return Loader.dontRetry
            }
        }
    }

    /**
     * Tag 17 handles a finished manifest load for a DashMediaSource. Every other tag does nothing.
     */
    override fun onLoadCompleted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        when (tag) {
            17 -> {
                val parsingLoadable = loadable as ParsingLoadable
                val mediaSource = payload as DashMediaSource
                val taskId = parsingLoadable.taskId
                val uri = parsingLoadable.dataSource.lastUri
                val eventInfo = LoadEventInfo()
                val errorPolicy = mediaSource.errorPolicy
                mediaSource.eventDispatcher.loadCompleted(eventInfo, parsingLoadable.type)
                // Start time is recovered from the end time and duration. For example, 10500 ms
                // elapsed with a 500 ms load gives 10000 ms.
                val loadStartMs = elapsedRealtimeMs - loadDurationMs
                val newManifest = parsingLoadable.result as DashManifest
                val oldManifest: DashManifest? = mediaSource.manifest
                val oldPeriodCount = if (oldManifest == null) 0 else oldManifest.periods.size
                val newStartMs = newManifest.getPeriod(0).startMs
                var removedPeriodCount = 0
                // Counts old periods that start before the new manifest's first period. For
                // example, old starts [0, 10000, 20000] and new first start 10000 give 1.
                while (removedPeriodCount < oldPeriodCount &&
                    mediaSource.manifest!!.getPeriod(removedPeriodCount).startMs < newStartMs
                ) {
                    removedPeriodCount++
                }
                if (newManifest.dynamic) {
                    // If the old manifest would keep more periods than the new one has, the load
                    // is treated as out of sync: a warning is logged and the reload retry below
                    // runs.
                    if (oldPeriodCount - removedPeriodCount > newManifest.periods.size) {
                        Logger.warn("DashMediaSource", "Loaded out of sync manifest")
                    } else {
                        val expiredPublishTimeUs = mediaSource.expiredManifestPublishTimeUs
                        // publishTimeMs times 1000 is compared in microseconds. The sentinel means
                        // no expired publish time is known, so the check is skipped.
                        if (expiredPublishTimeUs != -9223372036854775807L &&
                            newManifest.publishTimeMs * 1000L <= expiredPublishTimeUs
                        ) {
                            Logger.warn(
                                "DashMediaSource",
                                "Loaded stale dynamic manifest: " + newManifest.publishTimeMs + ", " +
                                        mediaSource.expiredManifestPublishTimeUs
                            )
                        } else {
                            // Accepting the manifest resets the stale-reload counter, so later
                            // stale loads get the full retry budget again.
                            mediaSource.staleManifestReloadAttempt = 0
                            mediaSource.manifest = newManifest
                            // The AND makes dynamicManifest only ever go from true to false, never
                            // back.
                            mediaSource.dynamicManifest = newManifest.dynamic and mediaSource.dynamicManifest
                            mediaSource.manifestLoadStartTimeMs = loadStartMs
                            mediaSource.manifestLoadEndTimeMs = elapsedRealtimeMs
                            // The reference comparison replaces manifestUri only if it is still
                            // the very Uri object this load used. A Uri swapped in meanwhile is
                            // kept. The manifest's location takes precedence over the last
                            // requested Uri.
                            synchronized(mediaSource.manifestUriLock) {
                                if (parsingLoadable.dataSpec.uri === mediaSource.manifestUri) {
                                    mediaSource.manifestUri =
                                        mediaSource.manifest!!.location ?: parsingLoadable.dataSource.lastUri
                                }
                            }
                            // On a refresh, period ids advance by the number of dropped periods
                            // before processing.
                            if (oldPeriodCount != 0) {
                                mediaSource.firstPeriodId += removedPeriodCount
                                mediaSource.processManifest(true)
                            } else {
                                // On the first load of a dynamic manifest, the clock offset is
                                // resolved according to the UTC timing scheme before or instead of
                                // processing.
                                val currentManifest = mediaSource.manifest!!
                                if (currentManifest.dynamic) {
                                    val utcTiming = currentManifest.utcTiming
                                    if (utcTiming != null) {
                                        val scheme = utcTiming.scheme
                                        if (Util.areEqual(scheme, "urn:mpeg:dash:utc:direct:2014") ||
                                            Util.areEqual(scheme, "urn:mpeg:dash:utc:direct:2012")
                                        ) {
                                            try {
                                                // The offset is the parsed time minus the load end
                                                // time. For example, 1000000 minus 400000 gives
                                                // 600000.
                                                mediaSource.elapsedRealtimeOffsetMs =
                                                    Util.parseXsDateTime(utcTiming.value) - mediaSource.manifestLoadEndTimeMs
                                                mediaSource.processManifest(true)
                                                return
                                            } catch (t: t0) {
                                                Logger.error("DashMediaSource", "Failed to resolve time offset.", t)
                                                mediaSource.processManifest(true)
                                                return
                                            }
                                        }
                                        if (Util.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2014") ||
                                            Util.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2012")
                                        ) {
                                            // The HTTP schemes start a separate timing load whose
                                            // result goes to a UtcTimingCallback. processManifest
                                            // is not called on these branches.
                                            val parser = IsoTimestampParser()
                                            val dataSourceFactory = mediaSource.dataSourceFactory
                                            val timingUri = Uri.parse(utcTiming.value)
                                            val timingLoadable = ParsingLoadable(dataSourceFactory, timingUri, 5, parser)
                                            val callback = UtcTimingCallback(mediaSource)
                                            mediaSource.loader.startLoading(timingLoadable, callback, 1)
                                            val dataSpec = timingLoadable.dataSpec
                                            val timingEventInfo = LoadEventInfo(dataSpec)
                                            mediaSource.eventDispatcher.loadStarted(
                                                timingEventInfo, timingLoadable.type, -1, null, 0, null,
                                                -9223372036854775807L, -9223372036854775807L
                                            )
                                        } else if (Util.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2014") ||
                                            Util.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")
                                        ) {
                                            val parser = XsDateTimeParser()
                                            val dataSourceFactory = mediaSource.dataSourceFactory
                                            val timingUri = Uri.parse(utcTiming.value)
                                            val timingLoadable = ParsingLoadable(dataSourceFactory, timingUri, 5, parser)
                                            val callback = UtcTimingCallback(mediaSource)
                                            mediaSource.loader.startLoading(timingLoadable, callback, 1)
                                            val dataSpec = timingLoadable.dataSpec
                                            val timingEventInfo = LoadEventInfo(dataSpec)
                                            mediaSource.eventDispatcher.loadStarted(
                                                timingEventInfo, timingLoadable.type, -1, null, 0, null,
                                                -9223372036854775807L, -9223372036854775807L
                                            )
                                        } else if (Util.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2014") ||
                                            Util.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2012")
                                        ) {
                                            // The NTP schemes, like a missing UTC timing element,
                                            // go to syncTimeOffset.
                                            mediaSource.syncTimeOffset()
                                        } else {
                                            // An unknown scheme is logged, and the manifest is
                                            // processed without a new offset.
                                            Logger.error(
                                                "DashMediaSource",
                                                "Failed to resolve time offset.",
                                                IOException("Unsupported UTC timing scheme")
                                            )
                                            mediaSource.processManifest(true)
                                        }
                                    } else {
                                        mediaSource.syncTimeOffset()
                                    }
                                } else {
                                    mediaSource.processManifest(true)
                                }
                            }
                            return
                        }
                    }
                    // The counter is incremented after the comparison, so the first rejected
                    // manifest is checked as attempt 0 against the policy's minimum retry count.
                    if (mediaSource.staleManifestReloadAttempt++ <
                        mediaSource.errorPolicy.getMinimumLoadableRetryCount(parsingLoadable.type)
                    ) {
                        // The delay uses the already incremented counter: the first retry waits 0
                        // ms, the third 2000 ms, and delays are capped at 5000 ms.
                        val delayMs = Math.min((mediaSource.staleManifestReloadAttempt - 1) * 1000, 5000).toLong()
                        mediaSource.handler.postDelayed(mediaSource.refreshRunnable, delayMs)
                    } else {
                        // Once retries are used up, a ManifestException is stored as the source's
                        // fatal manifest error.
                        mediaSource.manifestFatalError = ManifestException()
                    }
                } else {
                    // A non-dynamic manifest is accepted without the sync and staleness checks and
                    // without resetting the stale-reload counter. It then follows the same URI,
                    // period-id and timing steps as the accepted dynamic path.
                    mediaSource.manifest = newManifest
                    mediaSource.dynamicManifest = newManifest.dynamic and mediaSource.dynamicManifest
                    mediaSource.manifestLoadStartTimeMs = loadStartMs
                    mediaSource.manifestLoadEndTimeMs = elapsedRealtimeMs
                    synchronized(mediaSource.manifestUriLock) {
                        if (parsingLoadable.dataSpec.uri === mediaSource.manifestUri) {
                            mediaSource.manifestUri =
                                mediaSource.manifest!!.location ?: parsingLoadable.dataSource.lastUri
                        }
                    }
                    if (oldPeriodCount != 0) {
                        mediaSource.firstPeriodId += removedPeriodCount
                        mediaSource.processManifest(true)
                    } else {
                        val currentManifest = mediaSource.manifest!!
                        if (currentManifest.dynamic) {
                            val utcTiming = currentManifest.utcTiming
                            if (utcTiming != null) {
                                val scheme = utcTiming.scheme
                                if (Util.areEqual(scheme, "urn:mpeg:dash:utc:direct:2014") ||
                                    Util.areEqual(scheme, "urn:mpeg:dash:utc:direct:2012")
                                ) {
                                    try {
                                        mediaSource.elapsedRealtimeOffsetMs =
                                            Util.parseXsDateTime(utcTiming.value) - mediaSource.manifestLoadEndTimeMs
                                        mediaSource.processManifest(true)
                                        return
                                    } catch (t: t0) {
                                        Logger.error("DashMediaSource", "Failed to resolve time offset.", t)
                                        mediaSource.processManifest(true)
                                        return
                                    }
                                }
                                if (Util.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2014") ||
                                    Util.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2012")
                                ) {
                                    val parser = IsoTimestampParser()
                                    val dataSourceFactory = mediaSource.dataSourceFactory
                                    val timingUri = Uri.parse(utcTiming.value)
                                    val timingLoadable = ParsingLoadable(dataSourceFactory, timingUri, 5, parser)
                                    val callback = UtcTimingCallback(mediaSource)
                                    mediaSource.loader.startLoading(timingLoadable, callback, 1)
                                    val dataSpec = timingLoadable.dataSpec
                                    val timingEventInfo = LoadEventInfo(dataSpec)
                                    mediaSource.eventDispatcher.loadStarted(
                                        timingEventInfo, timingLoadable.type, -1, null, 0, null,
                                        -9223372036854775807L, -9223372036854775807L
                                    )
                                } else if (Util.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2014") ||
                                    Util.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")
                                ) {
                                    val parser = XsDateTimeParser()
                                    val dataSourceFactory = mediaSource.dataSourceFactory
                                    val timingUri = Uri.parse(utcTiming.value)
                                    val timingLoadable = ParsingLoadable(dataSourceFactory, timingUri, 5, parser)
                                    val callback = UtcTimingCallback(mediaSource)
                                    mediaSource.loader.startLoading(timingLoadable, callback, 1)
                                    val dataSpec = timingLoadable.dataSpec
                                    val timingEventInfo = LoadEventInfo(dataSpec)
                                    mediaSource.eventDispatcher.loadStarted(
                                        timingEventInfo, timingLoadable.type, -1, null, 0, null,
                                        -9223372036854775807L, -9223372036854775807L
                                    )
                                } else if (Util.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2014") ||
                                    Util.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2012")
                                ) {
                                    mediaSource.syncTimeOffset()
                                } else {
                                    Logger.error(
                                        "DashMediaSource",
                                        "Failed to resolve time offset.",
                                        IOException("Unsupported UTC timing scheme")
                                    )
                                    mediaSource.processManifest(true)
                                }
                            } else {
                                mediaSource.syncTimeOffset()
                            }
                        } else {
                            mediaSource.processManifest(true)
                        }
                        return
                    }
                }
                return
            }
            else -> {
                val playlistLoadable = loadable as PlaylistLoadable<*>
                return
            }
        }
    }

    override fun createContentFetcher(uri: Uri): e_2? {
        return a_2(payload as ContentResolver, uri, 1)
    }

    override fun v(name: Name, classId: ClassId, entryName: Name) {}

    override fun visitEnd() {}

    /**
     * Routes header fields by name. "k" sets kind, "mv" sets version, "xs" sets extraString and
     * "xi" sets extraInt. A value of the wrong type, and any other name, is ignored.
     */
    override fun x(name: Name, o: Any?) {
        val s = name.asString()
        val equals = "k" == s
        val builder = payload as HeaderBuilder
        when {
            equals -> {
                if (o is Int) {
                    // An id that yields no HeaderKind falls back to UNKNOWN instead of leaving
                    // kind unset.
                    val kind = HeaderKind.byId[o] as HeaderKind?
                    builder.kind = kind ?: HeaderKind.UNKNOWN
                }
            }
            "mv" == s -> {
                if (o is IntArray) {
                    builder.version = o
                }
            }
            "xs" == s -> {
                // An empty string leaves extraString unchanged.
                if (o is String && o.isNotEmpty()) {
                    builder.extraString = o
                }
            }
            "xi" == s -> {
                if (o is Int) {
                    builder.extraInt = o
                }
            }
        }
    }

    /**
     * Returns the bound query's SQL text.
     */
    override fun getName(): String? = (payload as BoundQuery).sql

    /**
     * Tag 17 reports the cancel through the media source's event dispatcher with fixed placeholder
     * values. Every other tag returns without acting.
     */
    override fun onLoadCanceled(loadable: Loadable, l: Long, l2: Long, z: Boolean) {
        when (tag) {
            17 -> {
                val parsingLoadable = loadable as ParsingLoadable
                val mediaSource = payload as DashMediaSource
                val taskId = parsingLoadable.taskId
                val uri = parsingLoadable.dataSource.lastUri
                val eventInfo = LoadEventInfo()
                val errorPolicy = mediaSource.errorPolicy
                mediaSource.eventDispatcher.loadCanceled(
                    eventInfo, parsingLoadable.type, -1, null, 0, null,
                    -9223372036854775807L, -9223372036854775807L
                )
                return
            }
            else -> {
                val playlistLoadable = loadable as PlaylistLoadable<*>
                return
            }
        }
    }

    override fun zza(zzaps: zzaps) {
        (payload as zzbzp).zzd(zzaps)
    }
}
