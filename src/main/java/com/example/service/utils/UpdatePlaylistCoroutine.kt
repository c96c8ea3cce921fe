/*
 * Saves the given playlist through the manager's DAO update when invoked; exceptions reach the
 * caller.
 */
package com.example.service.utils

import com.example.service.model.Playlist

class UpdatePlaylistCoroutine(private val manager: PlaylistManager, private val playlist: Playlist) {
    suspend operator fun invoke() {
        manager.playlistDao.update(playlist)
    }
}
