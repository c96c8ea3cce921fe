/*
 * Fetches an artist's songs, then switches to the main thread to queue them for playback and
 * dismiss the sheet.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import app.lifecycle.MediaQueries
import com.example.service.model.Artist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadArtistSongs(data: Artist, sheet: MediaBottomSheet) {
    val songs = MediaQueries.getArtistSongs((data.artistId ?: "-1").toLong(), sheet.context)

    withContext(Dispatchers.Main) {
        addSongsAndDismiss(songs, sheet)
    }
}
