package com.lorrotro.playmusic.musicapp.screen.bottom

import com.example.service.model.Audio

/**
 * Displays the song-picker sheet pre-loaded with this album's songs and dismisses the
 * action sheet. Runs on [Dispatchers.Main] inside the [LoadAlbumSongsAction] coroutine.
 */
class AddToPlaylistSheetAction(
    private val addPlaylistBottomSheet: SongPickerSheet,
    private val albumDetail: List<Audio>,
    private val mediaBottomSheet: MediaBottomSheet,
) {

    operator fun invoke() {
        // Passes null as the first argument and the album songs as the list, so the sheet is
        // loaded from these songs alone.
        addPlaylistBottomSheet.setSongs(null, albumDetail)
        addPlaylistBottomSheet.show()
        // The action sheet is dismissed only after the picker is shown.
        mediaBottomSheet.dismiss()
    }
}
