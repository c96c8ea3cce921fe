/*
 * Fetches an artist's songs off the main thread, then on Main hands them to the song picker sheet
 * and closes this sheet.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import app.lifecycle.MediaQueries
import com.example.service.model.Artist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadArtistPlaylist(data : Artist, sheet: MediaBottomSheet, addPlaylistBottomSheet : SongPickerSheet) {
    // A null artistId falls back to -1 before parsing.
    val artistDetail = MediaQueries.getArtistSongs((data.artistId ?: "-1").toLong(), sheet.context)

    withContext(Dispatchers.Main) {
        showPlaylistSheetAndDismiss(addPlaylistBottomSheet, artistDetail, sheet)
    }
}
