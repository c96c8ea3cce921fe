/*
 * Looks up an album's songs through MediaQueries on the caller's dispatcher, then moves to the
 * main thread to show them in the song picker.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import app.lifecycle.MediaQueries
import com.example.service.model.Album
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Queries this album's songs, then hands them to [AddToPlaylistSheetAction] on
 * [Dispatchers.Main].
 */
class LoadAlbumSongsAction(
    private val album: Album,
    private val mediaBottomSheet: MediaBottomSheet,
    private val addPlaylistBottomSheet: SongPickerSheet,
) {

    suspend operator fun invoke() {
        // A null albumId becomes -1, and an id that is not a number makes toLong throw.
        val albumDetail = MediaQueries.getAlbumSongs(
            (album.albumId ?: "-1").toLong(),
            mediaBottomSheet.context
        )
        // Showing and dismissing sheets is UI work, so it runs on the main thread.
        withContext(Dispatchers.Main) {
            AddToPlaylistSheetAction(
                addPlaylistBottomSheet,
                albumDetail,
                mediaBottomSheet
            )()
        }
    }
}
