/*
 * Adds the sheet's playlist tracks to the player queue on Main and shows an already-added message
 * when the queue holds all of them, or a success message after adding them.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import com.example.service.model.Audio
import com.lorrotro.playmusic.musicapp.R
import ads.AdConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.lifecycle.PlayerQueue

class PlaylistQueueLoader(private val sheet: PlaylistBottomSheet) {

    suspend fun run() {
        // A null playlist or track list becomes empty, and containsAll of an empty list is true,
        // so an empty playlist reports already added.
        val tracks: List<Audio> = sheet.getPlaylist()?.tracks ?: emptyList()
        withContext(Dispatchers.Main) {
            // A missing player service counts as not contained; nothing is then added, and no
            // success message is shown.
            val contains = PlayerQueue.service?.queue?.containsAll(tracks) ?: false
            if (contains) {
                AdConfigManager.run {
                    getInstance(sheet.context)
                    showMessage(sheet.context, sheet.context.resources.getString(R.string.already_added))
                }
            } else if (PlayerQueue.service?.queue?.addAll(tracks) != null) {
                AdConfigManager.run {
                    getInstance(sheet.context)
                    showMessage(sheet.context, sheet.context.resources.getString(R.string.added_success))
                }
            }
        }
    }
}
