package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import audio.AudioOutputMonitor
import audio.AudioOutputState
import com.google.android.gms.ads.internal.util.zzci
import com.google.android.gms.ads.internal.util.zzs
import com.google.android.gms.internal.ads.h5
import com.google.android.gms.internal.ads.zzawi
import com.google.android.gms.internal.ads.zzayi
import com.google.android.gms.internal.ads.zzflb
import com.google.android.gms.internal.ads.zzpb
import com.google.android.gms.internal.ads.zzpg
import listener.BroadcastListener
import platform.AndroidVersion
import platform.NetworkStatusNotifier

/**
 * The library receivers (ad-SDK, network type and audio output), beside BroadcastRouter, whose
 * kinds 8-20 are the app's. Its types are not this app's, so the file stays out of the build.
 */
class LibraryBroadcastRouter(
    val kind: Int,
    val target: Any,
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // kind decides the cast of target; a target of the wrong type throws ClassCastException.
        // Kinds 8 to 20 fall to else here.
        when (kind) {
            0 -> {
                // A null intent is ignored.
                if (intent != null) {
                    (target as ClassTypeKeyInterface).handleIntent(intent)
                }
            }

            1 -> (target as BroadcastListener).onBroadcast()
            2 -> {
                val registry = target as zzci
                synchronized(registry) {
                    // Collect the registered receivers whose filter matches the action
                    val list = ArrayList<BroadcastReceiver>()
                    for (entry in registry.b.entries) {
                        // intent!! is evaluated once per entry, so a null intent only throws when
                        // the registry has at least one entry.
                        if ((entry.value as IntentFilter).hasAction(intent!!.action)) {
                            list.add(entry.key as BroadcastReceiver)
                        }
                    }
                    // The matches are copied into a list before dispatch, so the receivers run
                    // after the filter scan is complete and never while the entries are being
                    // iterated; the registry lock is still held during each onReceive.
                    for (i in 0 until list.size) {
                        list[i].onReceive(context, intent)
                    }
                }
            }

            3 -> {
                // A null intent throws here; a null action matches neither string.
                val action = intent!!.action
                val state = target as zzs
                // Any action other than these two leaves the flag unchanged.
                if ("android.intent.action.USER_PRESENT" == action) {
                    state.e = true
                } else if ("android.intent.action.SCREEN_OFF" == action) {
                    state.e = false
                }
            }

            4 -> (target as zzawi).c()
            5 -> (target as zzayi).c(3)
            6 -> {
                // A broadcast without an action throws here; only screen off and on change the
                // state, and the flag is set after zzd receives it.
                val action = intent!!.action!!
                val state = target as zzflb
                when (action) {
                    "android.intent.action.SCREEN_OFF" -> {
                        state.zzd(true, state.c)
                        state.b = true
                    }

                    "android.intent.action.SCREEN_ON" -> {
                        state.zzd(false, state.c)
                        state.b = false
                    }
                }
            }

            7 -> {
                // Skips the sticky value replayed at registration, so only real changes reach the
                // state object.
                if (!isInitialStickyBroadcast) {
                    val state = target as zzpg
                    state.a(zzpb.b(context, intent, state.h, state.g))
                }
            }

            21 -> {
                // A null context throws before any network code is reported.
                val cm = context!!.getSystemService("connectivity") as ConnectivityManager?
                var i = 0
                // Classify the active network; stays 0 when it cannot be read
                run detect@{
                    if (cm == null) return@detect
                    val activeNetworkInfo: NetworkInfo? = try {
                        cm.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@detect
                    }
                    // No active network, or one that is not connected, reports 1.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        i = 1
                        return@detect
                    }
                    // The type and subtype together pick the code, e.g. type 0 with subtype 13
                    // gives 5, type 1 gives 2, and an unlisted type gives 8.
                    i = when (activeNetworkInfo.type) {
                        0, 4, 5 -> when (activeNetworkInfo.subtype) {
                            1, 2 -> 3
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                            13 -> 5
                            18 -> 2
                            // Subtype 20 counts only on API 29 and up; earlier releases report 0.
                            20 -> if (AndroidVersion.sdkInt >= 29) 9 else 0
                            else -> 6
                        }
                        1 -> 2
                        6 -> 5
                        9 -> 7
                        else -> 8
                    }
                }
                val n: NetworkStatusNotifier = (target as NetworkStatusNotifier)
                // On API 31+ a code of 5 is refined through a telephony callback that is
                // registered and immediately unregistered; any RuntimeException, such as a missing
                // phone permission, falls back to reporting 5 directly.
                if (AndroidVersion.sdkInt >= 31 && i == 5) {
                    try {
                        val tm = context.getSystemService("phone") as TelephonyManager
                        val h5 = h5(1, n)
                        tm.registerTelephonyCallback(
                            context.mainExecutor,
                            h5
                        )
                        tm.unregisterTelephonyCallback(h5)
                    } catch (e: RuntimeException) {

                        NetworkStatusNotifier.notifyNetworkType(n, 5)
                    }
                } else {
                    // Every other case reports the code directly, including 0 when the network
                    // could not be read.
                    NetworkStatusNotifier.notifyNetworkType(n, i)
                }
            }

            else -> {
                // Same sticky guard as kind 7: the replayed initial broadcast does not update the
                // monitor.
                if (!isInitialStickyBroadcast) AudioOutputMonitor.update(
                    target as AudioOutputMonitor,
                    AudioOutputState.fromBroadcast(context, intent)
                )
            }
        }
    }
}
