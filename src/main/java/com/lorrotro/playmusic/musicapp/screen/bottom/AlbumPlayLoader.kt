package com.lorrotro.playmusic.musicapp.screen.bottom

import com.example.service.model.Album
import com.example.service.model.Audio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.lifecycle.MediaQueries
import app.lifecycle.PlayerQueue

/** Loads an album's songs and plays them from the first one, then closes the sheet. */
class AlbumPlayLoader(private val album: Album, private val sheet: MediaBottomSheet) {
    /**
     * Must run in a coroutine. A null albumId is queried as -1, and an id that is not a number
     * makes toLong throw.
     */
    suspend fun run() {
        // The album id is widened to Long for the query, and the songs are loaded on the caller's
        // dispatcher.
        val listSongsAlbum: List<Audio> = MediaQueries.getAlbumSongs((album.albumId ?: "-1").toLong(), sheet.context)
        withContext(Dispatchers.Main) {
            val list = ArrayList(listSongsAlbum)
            // Playback starts from index 0 on a fresh copy of the list, and the sheet then closes
            // on the main thread.
            PlayerQueue.openQueue(list, 0, null)
            sheet.dismiss()
        }
    }
}
