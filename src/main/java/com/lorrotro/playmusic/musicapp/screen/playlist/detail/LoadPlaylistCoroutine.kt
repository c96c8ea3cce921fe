/*
 * Fetches the playlist for DetailPlaylistActivity.playlistId, replaces the activity's songs with
 * its tracks, then redraws the UI on the main thread.
 */
package com.lorrotro.playmusic.musicapp.screen.playlist.detail

import com.example.service.utils.PlaylistManager
import com.lorrotro.playmusic.musicapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadPlaylist(activity: DetailPlaylistActivity) {
    // A null manager or a missing playlist throws through !!, so any failure ends in the catch,
    // which closes the screen.
    try {
        activity.playlist = (PlaylistManager.getInstance(activity)!!
            .getPlaylistById(DetailPlaylistActivity.playlistId))!!
        activity.songs.clear()
        activity.songs.addAll(activity.playlist.tracks)
        withContext(Dispatchers.Main) {
            updatePlaylistUi(activity)
        }
    }  catch (e: Exception) {
        activity.finish()
        activity.overridePendingTransition(R.anim.fade_in, R.anim.hold)
        e.printStackTrace()
    }
}
