/*
 * Loads an artist's songs on the IO dispatcher, then passes them and this sheet to
 * addArtistSongsToQueue on the main thread.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import com.example.service.model.Artist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lifecycle.MediaQueries

internal fun MediaBottomSheet.launchLoadArtistSongs(artist: Artist) {
    CoroutineScope(Dispatchers.IO).launch {
        // A null artistId is queried as -1.
        val songs = MediaQueries.getArtistSongs((artist.artistId ?: "-1").toLong(), context)

        withContext(Dispatchers.Main) {
            addArtistSongsToQueue(songs, this@launchLoadArtistSongs)
        }
    }
}
