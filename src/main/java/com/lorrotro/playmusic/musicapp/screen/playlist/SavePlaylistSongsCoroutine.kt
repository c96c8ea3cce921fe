/*
 * Appends the selected songs to the playlist being edited, saves the playlist through the playlist
 * DAO, then closes the screen on the main thread.
 */
package com.lorrotro.playmusic.musicapp.screen.playlist

import com.example.service.utils.PlaylistManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun savePlaylistSongsCoroutine(activity: AddSongPlaylistActivity) {
    // With nothing selected the save is skipped, but the screen still closes below.
    if (activity.selectedSongs.isNotEmpty()) {
        if (PlaylistManager.instance == null) {
            val applicationContext = activity.applicationContext
            PlaylistManager.instance = PlaylistManager(applicationContext)
        }
        PlaylistManager.instance?.let { playlistManager ->
            val newSongs = activity.selectedSongs
            val currentPlaylist = activity.playlist
            if (currentPlaylist != null) {
                // A failed save is only logged; the tracks may already be appended in memory, and
                // the screen closes anyway.
                try {
                    currentPlaylist.tracks.addAll(newSongs)
                    playlistManager.playlistDao.update(currentPlaylist)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    withContext(Dispatchers.Main) {
        finishActivityCoroutine(activity)
    }
}
