/*
 * Reloads every saved playlist, filters them by the search bar text, and shows the result on the
 * main thread.
 */
package com.lorrotro.playmusic.musicapp.screen.playlist

import com.example.service.model.Playlist
import com.example.service.utils.PlaylistManager
import com.lorrotro.playmusic.musicapp.databinding.ActivityPlaylistBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun searchPlaylistsCoroutine(activity: PlaylistActivity) {
    var audiosToLoad: List<Playlist>
    if (PlaylistManager.instance == null) {
        val applicationContext = activity.applicationContext
        PlaylistManager.instance = PlaylistManager(applicationContext)
    }
    // activity.songs is refreshed from storage on each search, falling back to an empty list when
    // no manager instance is available.
    activity.songs = PlaylistManager.instance?.loadAllPlaylists() ?: ArrayList()
    val searchQuery: CharSequence? = activity.binding.searchBarText.text

    // Show only the playlists whose title contains the search text
    if (searchQuery != null && searchQuery.isNotEmpty()) {
        audiosToLoad = ArrayList()
        for (audio in activity.songs) {
            // The match is case-sensitive: the query "Rock" keeps "Rock Hits" but drops "rock
            // hits"; a playlist with a null title throws here.
            if (audio.title!!.contains(
                    searchQuery,
                    false
                )
            )
                (audiosToLoad as ArrayList<Playlist>).add(audio)
        }
    } else audiosToLoad = activity.songs
    withContext(Dispatchers.Main) {
        showSelectedPlaylistsCoroutine(activity, audiosToLoad)
    }
}
