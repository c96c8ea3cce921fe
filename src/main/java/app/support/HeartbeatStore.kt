/*
 * Keeps per-day heartbeat records in a preferences data store named from "FirebaseHeartBeat" plus
 * a suffix. collectHeartbeats reads every set-valued entry, drops today's UTC date from each,
 * returns the non-empty remainders tagged with the key's a value, and then writes the current time
 * through a TimestampEdit. updateLastUsedDate compares the stored and new timestamps by UTC day
 * and writes only when they differ. removeHeartbeat edits a passed-in preferences object, deleting
 * a string from the key that holds it and dropping the key once its set is empty.
 */
package app.support

import android.content.Context

import androidx.datastore.preferences.core.b_2
import androidx.datastore.preferences.core.f_2

import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Date
import java.util.HashSet

class HeartbeatStore(context: Context, storeSuffix: String) {

    val dataStore = com.google.firebase.datastorage.h(
        context,
        y2.a_2.a("FirebaseHeartBeat", storeSuffix)
    )

    @Synchronized
    fun collectHeartbeats(): ArrayList<HeartbeatResult> {
        val arrayList = ArrayList<HeartbeatResult>()
        // Formatted once before the loop so every entry is filtered against the same day string.
        val formattedDate = formatDate(System.currentTimeMillis())
        val resultMap = k7.x_2.q(j6.l_2.a, com.google.firebase.datastorage.d_2(dataStore, null)) as Map<*, *>
        for ((key, value) in resultMap) {
            // Only set-valued entries are collected; entries holding any other kind of value are
            // skipped.
            if (value is Set<*>) {
                // Copying into a new HashSet means removing today's date does not touch the set
                // read from the store.
                val stringSet = HashSet<Any?>(value)
                stringSet.remove(formattedDate)
                if (stringSet.isNotEmpty()) {
                    val heartbeatCode = (key as f_2).a
                    val stringList = ArrayList<Any?>(stringSet)
                    arrayList.add(HeartbeatResult(heartbeatCode, stringList))
                }
            }
        }
        val currentTimeMillis = System.currentTimeMillis()
        synchronized(this) {
            dataStore.a(TimestampEdit(currentTimeMillis))
        }
        return arrayList
    }

    @Synchronized
    fun formatDate(timestamp: Long): String {
        return Date(timestamp).toInstant()
            .atOffset(ZoneOffset.UTC)
            .toLocalDateTime()
            .format(DateTimeFormatter.ISO_LOCAL_DATE)
    }

    @Synchronized
    fun findKeyForValue(preferences: b_2, value: String): f_2? {
        // Returns on the first set-valued entry containing value, so map iteration order decides
        // the key when several contain it.
        for ((key, value2) in preferences.a()) {
            if (value2 is Set<*>) {
                for (str in value2) {
                    if (value == str) {
                        return com.bumptech.glide.d_2.X((key as f_2).a)
                    }
                }
            }
        }
        return null
    }

    @Synchronized
    fun removeHeartbeat(preferences: b_2, heartbeatCode: String) {
        val key = findKeyForValue(preferences, heartbeatCode)
        if (key == null) {
            return
        }
        // Works on a copy, then removes the key when the set becomes empty or writes the reduced
        // set back otherwise.
        val stringSet = HashSet<Any?>(com.bumptech.glide.c_2.r(preferences, key, HashSet<Any?>()) as Collection<*>)
        stringSet.remove(heartbeatCode)
        if (stringSet.isEmpty()) {
            preferences.c(key)
        } else {
            preferences.e(key, stringSet)
        }
    }

    @Synchronized
    fun updateLastUsedDate(heartbeatType: f_2, timestamp: Long): Boolean {
        // Reads the stored timestamp with -1 as the default; formatDate(-1) lands on the day
        // before the epoch, so a key never written counts as a new day.
        val value = k7.x_2.q(
            j6.l_2.a,
            com.google.firebase.datastorage.e_2(dataStore, heartbeatType, -1L, null)
        ) as Long
        val sameDay: Boolean
        synchronized(this) {
            sameDay = formatDate(value) == formatDate(timestamp)
        }
        // Returns false and writes nothing when both fall on the same UTC day; otherwise it stores
        // timestamp and returns true, giving at most one write per day per key.
        return if (sameDay) {
            false
        } else {
            k7.x_2.q(
                j6.l_2.a,
                com.google.firebase.datastorage.g_2(dataStore, heartbeatType, timestamp, null)
            )
            true
        }
    }

    companion object {
        val fireGlobalKey = f_2("fire-global")
        val fireCountKey = f_2("fire-count")
        val lastUsedDateKey = f_2("last-used-date")
    }
}
