/*
 * Fetches an album's songs on the caller's dispatcher, then runs the add-album queue action on the
 * main thread.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import app.lifecycle.MediaQueries
import com.example.service.model.Album
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadAlbumSongs(data: Album, sheet: MediaBottomSheet) {
    // A null albumId becomes -1, while an id that is not numeric makes toLong throw
    // NumberFormatException.
    val artistDetail = MediaQueries.getAlbumSongs((data.albumId ?: "-1").toLong(), sheet.context)

    withContext(Dispatchers.Main) {
        AddAlbumToQueueAction(artistDetail, sheet)()
    }
}
