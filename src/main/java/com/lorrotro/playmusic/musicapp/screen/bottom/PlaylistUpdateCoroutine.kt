/*
 * Reports an add-to-playlist result, running on the main thread. A true flag shows the success
 * toast and false shows the song_already_exists message, whichever path produced it. Either way it
 * then sends the ACTION_UPDATE_DATA_PLAYLIST broadcast and dismisses the picker sheet.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import ads.AdConfigManager
import android.content.Context
import android.content.Intent
import com.lorrotro.playmusic.musicapp.R
import kotlin.jvm.internal.Ref

class PlaylistUpdateCoroutine(
    private val success: Ref.BooleanRef,
    private val context: Context,
    private val owner: SongPickerSheet
) {

    fun run() {
        if (success.element) {
            // The singleton is created on demand before showing the toast, although showToast
            // itself is called on the class.
            if (AdConfigManager.INSTANCE == null) {
                AdConfigManager.INSTANCE = AdConfigManager()
            }
            if (AdConfigManager.INSTANCE != null) {
                AdConfigManager.showToast(
                    context,
                    context.getString(R.string.add_to_playlist_successful)
                )
            }
        } else {
            if (AdConfigManager.INSTANCE == null) {
                AdConfigManager.INSTANCE = AdConfigManager()
            }
            if (AdConfigManager.INSTANCE != null) {
                AdConfigManager.showToast(
                    context,
                    context.getString(R.string.song_already_exists)
                )
            }
        }
        context.sendBroadcast(Intent("ACTION_UPDATE_DATA_PLAYLIST"))
        owner.dismiss()
    }


}
