/*
 * Keeps one process-wide wrapper around SharedPreferences and reads settings from it: a JSON list
 * of recently played songs, the song sort order and the theme mode. getInstance builds the wrapper
 * on its first call with the no-argument constructor and the default preferences of the
 * application context, then keeps returning that object. Each getter falls back to a default when
 * nothing is stored.
 */
package com.example.service.utils

import android.app.UiModeManager
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import com.example.service.model.Audio
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException

class AppPreferences {
    @JvmField
    var preferences: SharedPreferences? = null

    companion object {
        @JvmField
        var instance: AppPreferences? = null

        /** The shared instance over the default SharedPreferences. */
        @JvmStatic
        fun getInstance(context: Context): AppPreferences? {
            // Only the first call's context is used; later calls get the stored object back
            // whatever context they pass.
            if (instance == null) {
                instance = AppPreferences().also {
                    it.preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
                }
            }
            return instance
        }
    }

    fun getString(key: String, defaultValue: String?): String? = preferences?.getString(key, defaultValue) ?: defaultValue

    /**
     * Clears the stored preferences when the app was restored from a backup.
     */
    constructor(it: Context) {
        val sharedPreferences = it.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        preferences = sharedPreferences
        // The marker lives in noBackupFilesDir, whose contents a backup does not carry over, so a
        // missing marker alongside non-empty preferences marks a restored install.
        val noBackupFile =
            File(it.noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        try {
            // Short-circuit order matters: the marker is only created when absent, and the wipe
            // runs only when that creation succeeded and the file already held entries, so it
            // happens at most once per marker.
            if (!noBackupFile.exists() && noBackupFile.createNewFile() && !getAllPrefs(sharedPreferences)
                    .isEmpty()
            ) {
                Log.i("FirebaseMessaging", "App restored, clearing state")
                deleteAllPrefs(sharedPreferences)
            }
        } catch (e: IOException) {
            if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
            }
        }
    }

    constructor()

    @Synchronized
    private fun getAllPrefs(sharedPreferences: SharedPreferences): Map<String, *> = sharedPreferences.all

    @Synchronized
    private fun deleteAllPrefs(sharedPreferences: SharedPreferences) {
        sharedPreferences.edit().clear().commit()
    }

    fun getRecentlyPlayedSongs(): List<Audio> {
        val persist = preferences?.getString("RECENTLY_PLAYED_SONGS", "") ?: ""
        val listType = object : TypeToken<List<Audio>>() {}.type
        // The stored value is a JSON array of Audio; a missing key or an empty string gives an
        // empty list.
        return if (!persist.isNullOrEmpty()) Gson().fromJson(persist, listType) else listOf()
    }

    fun getSongSortOrder(): String? = preferences!!.getString(
        "song_sort_order", "title ASC"
    )

    fun getThemeMode(context: Context): Int {
        var themeVal = preferences?.getInt("general_theme", -1) ?: -1
        // -1 means no theme was chosen, so the system night mode decides: system night gives
        // MODE_NIGHT_YES, anything else gives MODE_NIGHT_NO.
        if (themeVal == -1) {
            themeVal = if ((context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).nightMode == UiModeManager.MODE_NIGHT_YES) {
                MODE_NIGHT_YES
            } else {
                MODE_NIGHT_NO
            }
        }
        return themeVal
    }

}
