/*
 * Loads the songs that can still be added to the playlist being edited, then resets the selection
 * on the main thread. It fetches the playlist by activity.playlistId, queries all device songs,
 * and keeps only those not already among the playlist's tracks. The result is stored in both
 * extraSongs and allSongs.
 */
package com.lorrotro.playmusic.musicapp.screen.playlist

import com.example.service.model.Audio
import com.example.service.utils.PlaylistManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.lifecycle.MediaQueries

internal suspend fun loadAvailableSongsCoroutine(activity: AddSongPlaylistActivity) {
    if (PlaylistManager.instance == null) {
        val applicationContext = activity.applicationContext
        PlaylistManager.instance = PlaylistManager(applicationContext)
    }
    activity.playlist = PlaylistManager.instance?.getPlaylistById(activity.playlistId)
    val allAudio = MediaQueries.getSongs(activity)
    activity.extraSongs.clear()
    // Keep only the songs that are not already in the playlist
    val newList = ArrayList<Audio>()
    val iterator = allAudio.iterator()
    while (iterator.hasNext()) {
        val next = iterator.next()
        // Throws if no playlist matched playlistId, but only once at least one song exists; with
        // no songs the loop never runs.
        val playlist = activity.playlist!!
        if (!playlist.tracks.contains(next)) {
            newList.add(next)
        }
    }
    activity.extraSongs.addAll(newList)
    activity.allSongs.clear()
    activity.allSongs.addAll(activity.extraSongs)
    withContext(Dispatchers.Main) {
        clearSelectionCoroutine(activity)
    }
}
