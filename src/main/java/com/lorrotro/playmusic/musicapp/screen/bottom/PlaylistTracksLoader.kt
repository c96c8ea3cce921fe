/*
 * Reads the playlist's tracks, empty when playlist or tracks are null, and runs PlaySongsCoroutine
 * with them on Main.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import com.example.service.model.Audio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlaylistTracksLoader(private val sheet: PlaylistBottomSheet) {

    suspend fun run() {
        val tracks: List<Audio> = sheet.getPlaylist()?.tracks ?: emptyList()
        withContext(Dispatchers.Main) {
            PlaySongsCoroutine(tracks, sheet).run()
        }
    }
}
