/*
 * Implements many unrelated callback interfaces in one class, with the constructor's type choosing
 * behavior where it matters: type 5 reads media from an AssetFileDescriptor's byte range, any
 * other type from a whole ParcelFileDescriptor. Its methods write a buffer to a file, enumerate
 * platform codecs, parse a settings JSON into an object with an expiry time, adjust view padding
 * for insets and complete a task with true; many others return fixed values or do nothing. The
 * companion keeps two shared instances with types 1 and 2.
 */
package app.support

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View

import androidx.core.view.I_2
import androidx.core.view.j0_2
import androidx.fragment.app.z_2

import b3.G_2

import com.example.service.database.AppDatabase
import com.google.android.gms.internal.ads_identifier.zzh
import com.google.android.gms.internal.cloudmessaging.zzb
import com.google.android.gms.internal.common.zzd
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.internal.n
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

import org.json.JSONException
import org.json.JSONObject

import x2.o_2
import x2.t_2

class MediaSupport(val type: Int) : a5.a_2, E4.f_2, E1.D_2, G2.h, v1.m_2, J2.y_2, SuccessContinuation<Void?, Boolean>,
    zzh, M4.c_2, zzb, R1.a_2, S4.e_2, n, b3.d_2, com.bumptech.glide.manager.g_2, zzd {

    /**
     * Fixes type at 18, so j and p take the ParcelFileDescriptor branch.
     */
    constructor(source: Y6.l_2) : this(18) {
        Y6.l_2.d
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * Returns true only when the buffer write completes; an IOException yields false and is logged
     * at WARN (level 5) only if the "GifEncoder" tag is loggable.
     */
    override fun E(data: Any, file: File, options: v1.j_2): Boolean {
        val drawable = (data as x1.w_2<*>).get() as I1.c_2
        var success: Boolean
        try {
            Q1.b_2.d((drawable.a.b as I1.h).a.d.asReadOnlyBuffer(), file)
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            success = false
        }
        return success
    }

    override fun a() {}

    /**
     * Together with o, lets a caller walk the platform codecs from index 0 up to o() minus one.
     */
    override fun b(index: Int): MediaCodecInfo = MediaCodecList.getCodecInfoAt(index)

    override fun c(): String? = null

    override fun d(size: Int): b3.e_2 {
        val result = G_2()
        // Passes twice the requested size on to the result.
        result.d(com.bumptech.glide.c_2.q(size * 2))
        return result
    }

    override fun e(options: v1.j_2): Int = 1

    override fun f(fragment: z_2) {}

    override fun g(): Any = ArrayList<Any>()

    /**
     * True only for the "secure-playback" feature on "video/avc"; every other pair gives false.
     */
    override fun h(feature: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return "secure-playback" == feature && "video/avc" == mimeType
    }

    @Throws(JSONException::class)
    override fun i(provider: n4.e_2, json: JSONObject): S4.c_2 {
        json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        val uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        // Without a "session" object, the default of 8 is read from an empty JSONObject.
        val sessionData: S0.n = if (json.has("session")) {
            S0.n(json.getJSONObject("session").optInt("max_custom_exception_events", 8))
        } else {
            S0.n(JSONObject().optInt("max_custom_exception_events", 8))
        }
        val features = json.getJSONObject("features")
        val collectReports = features.optBoolean("collect_reports", true)
        val collectAnrs = features.optBoolean("collect_anrs", false)
        val collectBuildIds = features.optBoolean("collect_build_ids", false)
        val featureFlags = S4.b_2(collectReports, collectAnrs, collectBuildIds)
        // An explicit expires_at wins; otherwise expiry is now plus cache_duration seconds, so the
        // default 3600 gives now plus 3,600,000 ms.
        val expiresAt: Long = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            cacheDuration * 1000L + System.currentTimeMillis()
        }
        return S4.c_2(expiresAt, sessionData, featureFlags, uploadRate, backoffBase, backoffStepSeconds)
    }

    @Throws(IOException::class)
    override fun j(mediaExtractor: MediaExtractor, source: Any) {
        when (type) {
            5 -> (source as AssetFileDescriptor).let {
                mediaExtractor.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            }
            else -> mediaExtractor.setDataSource(((source) as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun k(): t_2 = o_2(-9223372036854775807L)

    /**
     * Adds insets.a() to padding.d, then b() and c() to the start and end paddings; because
     * padding is changed in place, each call adds to the previous totals. With b=10, c=20 and zero
     * padding, LTR gives start 10 and end 20, while RTL gives start 20 and end 10.
     */
    override fun l(view: View, insets: j0_2, padding: com.google.android.material.internal.o_2): j0_2 {
        padding.d = insets.a() + padding.d
        I_2.a
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
        val isRtl = view.layoutDirection == 1
        val leftInset = insets.b()
        val rightInset = insets.c()
        // Start padding takes the right inset in RTL layouts, end padding the left one
        padding.a += if (isRtl) rightInset else leftInset
        padding.c += if (isRtl) leftInset else rightInset
        view.setPaddingRelative(padding.a, padding.b, padding.c, padding.d)
        return insets
    }

    override fun m(input: x2.g_2): Long = -1L

    override fun n(mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean = false

    override fun o(): Int = MediaCodecList.getCodecCount()

    /**
     * Same source rule as j, applied to a MediaMetadataRetriever.
     */
    override fun p(retriever: MediaMetadataRetriever, source: Any) {
        when (type) {
            5 -> (source as AssetFileDescriptor).let {
                retriever.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            }
            else -> retriever.setDataSource(((source) as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun q(value: Long, name: String) {}

    override fun r(value: Long) {}

    override fun s(): Boolean = false

    override fun t(container: E4.z_2): Any = AnalyticsConnectorRegistrar.zza(container)

    /**
     * Ignores the incoming result and returns an already-completed task holding true, so the chain
     * continues with true.
     */
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    /**
     * Both shared instances take the ParcelFileDescriptor branch in j and p, since neither uses
     * type 5.
     */
    companion object {
        @JvmField
        val TYPE_1_INSTANCE = MediaSupport(1)

        @JvmField
        val TYPE_2_INSTANCE = MediaSupport(2)
    }
}
