/*
 * Replaces the picker adapter's items with the loaded playlists, leaving the list empty when
 * playlists is null, and redraws the whole list. It changes views, so it must run on the main
 * thread.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import com.example.service.model.Playlist

class PlaylistListUpdateCoroutine(
    private val owner: SongPickerSheet,
    private val playlists: List<Playlist>?
) {
    fun run() {
        val adapter = owner.songAdapter
        adapter.items.clear()
        if (playlists != null) {
            adapter.items.addAll(playlists)
        }
        adapter.notifyDataSetChanged()
    }


}
