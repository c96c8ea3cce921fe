/*
 * onCreate wires the list, the four PlaylistClickListener buttons and the search watcher, then
 * calls loadPlaylists, which turns on the refresh spinner and runs searchPlaylistsCoroutine on an
 * IO thread. A BroadcastRouter of kind 19 is registered from onStart to onStop, for
 * ACTION_UPDATE_DATA_PLAYLIST only.
 */
package com.lorrotro.playmusic.musicapp.screen.playlist

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MediaListAdapter
import app.receiver.BroadcastRouter
import app.wheelpicker.ScrollListener
import com.example.service.model.Playlist
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.ActivityPlaylistBinding
import com.lorrotro.playmusic.musicapp.screen.base.BaseActivity2
import com.lorrotro.playmusic.musicapp.screen.dialog.SearchTextWatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The playlist list (drawer "Playlists"): search, create, and a tap opens the detail screen.
 * songs holds every playlist; the adapter shows the ones matching the search text.
 */
class PlaylistActivity : BaseActivity2<ActivityPlaylistBinding>(ActivityPlaylistBindingInflater) {
    val adapter = MediaListAdapter(PlaylistCallback(this, 0))
    var songs: List<Playlist> = ArrayList()
    /**
     * Registered only from onStart to onStop, so playlist updates sent while the screen is stopped
     * are not received.
     */
    val playlistReceiver = BroadcastRouter(19, this)

    /** Reads the playlists off the main thread, then shows those matching the search. */
    fun loadPlaylists() {
        binding.refresh.isRefreshing = true
        CoroutineScope(Dispatchers.IO).launch {
            searchPlaylistsCoroutine(this@PlaylistActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.songList.layoutManager = LinearLayoutManager(this)
        binding.songList.adapter = adapter
        // Scrolling the list hides the keyboard of the search box.
        binding.songList.addOnScrollListener(ScrollListener(ScrollListener.PLAYLIST_SCROLL_TO_TOP_MODE, this))
        binding.back.setOnClickListener(PlaylistClickListener(this, 0))
        // Looked up by id under the root; the !! throws NullPointerException if the layout has no
        // than_playlist view.
        binding.root.findViewById<ImageView>(R.id.than_playlist)!!
            .setOnClickListener(PlaylistClickListener(this, 1))
        binding.toolbar.setOnClickListener(PlaylistClickListener(this, 2))
        binding.backFromSearchBar.setOnClickListener(PlaylistClickListener(this, 3))
        binding.searchBarText.addTextChangedListener(SearchTextWatcher(this, 4))
        binding.refresh.setOnRefreshListener { loadPlaylists() }
        // The first read starts right away, so the spinner shows while the screen opens.
        loadPlaylists()
    }

    override fun onStart() {
        super.onStart()
        val intentFilter = IntentFilter("ACTION_UPDATE_DATA_PLAYLIST")
        // TIRAMISU is API 33; from there the flag goes to the framework call, and earlier versions
        // use ContextCompat, both limiting delivery to this app's broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(playlistReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(this, playlistReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart.
        unregisterReceiver(playlistReceiver)
    }
}
