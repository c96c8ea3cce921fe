package com.lorrotro.playmusic.musicapp.screen.playlist.detail

import com.example.service.utils.PlaylistManager
import com.lorrotro.playmusic.musicapp.screen.bottom.PlaylistBottomSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the playlist load on the caller's dispatcher, then switches to the main thread, because the
 * bottom sheet is a view and must be built and shown there.
 */
suspend fun loadPlaylists(activity: DetailPlaylistActivity) {
    // Falls back to an empty list when the manager or its result is missing
    val playlists = PlaylistManager.getInstance(activity)?.loadAllPlaylists() ?: ArrayList()
    withContext(Dispatchers.Main) {
        val bottomSheet = PlaylistBottomSheet(activity)
        // The list is copied into a mutable list so the sheet gets its own list, separate from the
        // one the manager returned.
        bottomSheet.setPlaylist(activity.playlist, DetailPlaylistActivity.selectedPosition, ArrayList(playlists))
        bottomSheet.show()
    }
}
