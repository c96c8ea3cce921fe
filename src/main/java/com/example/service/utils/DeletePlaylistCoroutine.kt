/*
 * Deletes one playlist through the manager's DAO when invoked; any exception, including one from a
 * null id, is printed and swallowed.
 */
package com.example.service.utils

import com.example.service.model.Playlist

class DeletePlaylistCoroutine(private val manager: PlaylistManager, private val playlist: Playlist) {
    suspend operator fun invoke() {
        try {
            manager.playlistDao.deletePlaylistById(playlist.id!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
