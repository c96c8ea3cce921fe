/*
 * Writes a playlist through the shared PlaylistManager's DAO and creates the manager from the
 * application context on first use. If the manager or its DAO is null, the insert is skipped
 * without error.
 */
package com.lorrotro.playmusic.musicapp.screen.dialog

import com.example.service.model.Playlist
import com.example.service.utils.PlaylistManager

internal suspend fun InputDialog.InsertPlaylistCoroutine(playlist: Playlist) {
    val context = context
    if (PlaylistManager.instance == null) {
        PlaylistManager.instance = PlaylistManager(context.applicationContext)
    }
    val playlistManager = PlaylistManager.instance
    playlistManager?.playlistDao?.insert(playlist)
}
