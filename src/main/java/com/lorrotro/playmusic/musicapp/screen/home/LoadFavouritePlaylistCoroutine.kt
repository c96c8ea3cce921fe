/*
 * Fetches the playlist with id -1 through the shared PlaylistManager and fills the home screen's
 * playlist section with it. The fetch runs on the caller's dispatcher, and only the view updates
 * move to Dispatchers.Main.
 */
package com.lorrotro.playmusic.musicapp.screen.home

import android.view.View
import com.example.service.utils.PlaylistManager
import com.lorrotro.playmusic.musicapp.databinding.FragmentHomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeFragment.loadFavouritePlaylist() {
    // A detached fragment has no context, so the load is skipped.
    val currentContext = context ?: return
    if (PlaylistManager.instance == null) {
        // The shared manager is given the application context, not the fragment's.
        PlaylistManager.instance = PlaylistManager(currentContext.applicationContext)
    }
    val favouritePlaylist = PlaylistManager.instance?.getPlaylistById(-1)
    println("favouritePlaylist: $favouritePlaylist")
    withContext(Dispatchers.Main) {
        if (favouritePlaylist == null) {
            this@loadFavouritePlaylist.binding.playlistEmpty.visibility = View.VISIBLE
            this@loadFavouritePlaylist.binding.playlistRecycler.visibility = View.GONE
        } else {
            // The playlist is stored on the fragment so that SearchTextWatcher filters these same
            // tracks.
            this@loadFavouritePlaylist.playlist = favouritePlaylist
            if (this@loadFavouritePlaylist.playlist.tracks.isEmpty()) {
                this@loadFavouritePlaylist.binding.playlistEmpty.visibility = View.VISIBLE
                this@loadFavouritePlaylist.binding.playlistRecycler.visibility = View.GONE
            } else {
                this@loadFavouritePlaylist.songAdapter.value.refresh(this@loadFavouritePlaylist.playlist.tracks)
                this@loadFavouritePlaylist.binding.playlistEmpty.visibility = View.GONE
                this@loadFavouritePlaylist.binding.playlistRecycler.visibility = View.VISIBLE
            }
            // See all gets a listener only when a playlist was found.
            this@loadFavouritePlaylist.binding.playlistSeeAll.setOnClickListener(HomeClickListener(this@loadFavouritePlaylist,3))
        }
    }
}
