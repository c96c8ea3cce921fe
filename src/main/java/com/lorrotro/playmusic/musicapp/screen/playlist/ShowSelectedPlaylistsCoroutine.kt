/*
 * Puts a filtered playlist list on screen and stops the pull-to-refresh spinner; it touches views,
 * so the search above calls it inside the main dispatcher.
 */
package com.lorrotro.playmusic.musicapp.screen.playlist

import com.example.service.model.Playlist
import com.lorrotro.playmusic.musicapp.databinding.ActivityPlaylistBinding

internal fun showSelectedPlaylistsCoroutine(
    activity: PlaylistActivity,
    selectedPlaylists: List<Playlist>
) {
    activity.binding.songList.adapter = activity.adapter
    activity.adapter.updateItems(selectedPlaylists)
    activity.binding.refresh.isRefreshing = false
}
