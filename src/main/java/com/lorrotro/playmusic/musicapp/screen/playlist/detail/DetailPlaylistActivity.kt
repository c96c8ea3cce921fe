package com.lorrotro.playmusic.musicapp.screen.playlist.detail

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MediaListAdapter
import app.factory.ProviderSwitch
import app.receiver.BroadcastRouter
import app.wheelpicker.ScrollListener
import com.example.service.model.Audio
import com.example.service.model.Playlist
import com.lorrotro.playmusic.musicapp.databinding.ActivityDetailPlaylistBinding
import com.lorrotro.playmusic.musicapp.screen.artist.ArtistPlaybackToggleListener
import com.lorrotro.playmusic.musicapp.screen.base.BaseActivity2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One playlist (its id in [playlistId], -1 = "My Favourite"): play all, shuffle, sort, add songs;
 * a song's sheet removes it from the playlist.
 */
class DetailPlaylistActivity : BaseActivity2<ActivityDetailPlaylistBinding>(DetailPlaylistBindingInflater) {
    /**
     * An empty Playlist until loadPlaylist replaces it.
     */
    var playlist: Playlist = Playlist()
    val songs = ArrayList<Audio>()
    val adapter = MediaListAdapter(ProviderSwitch(22, this))
    /**
     * The same object as adapter, under a second name.
     */
    val songAdapter: MediaListAdapter
        get() = adapter
    /**
     * Kind 20. It is registered only from onStart to onStop.
     */
    val playlistReceiver = BroadcastRouter(20, this)

    /** Reads the playlist again and redraws the screen. */
    fun refresh() {
        // Runs on IO in a scope not tied to this screen's lifecycle.
        CoroutineScope(Dispatchers.IO).launch { loadPlaylist(this@DetailPlaylistActivity) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Shows the scroll-to-top button while the list is dragged away from its top.
        binding.recyclerView.addOnScrollListener(ScrollListener(ScrollListener.DETAIL_PLAYLIST_SCROLL_TO_TOP_MODE, this))
        binding.playAllButton.setOnClickListener(DetailPlaylistClickListener(this, 0))
        // The bar's play button uses the same type 0 handler as the play-all button.
        binding.playerBar.btnPlay.setOnClickListener(DetailPlaylistClickListener(this, 0))
        binding.addButton.setOnClickListener(DetailPlaylistClickListener(this, 1))
        binding.scrollToTop.setOnClickListener(DetailPlaylistClickListener(this, 2))
        binding.backButton.setOnClickListener(DetailPlaylistClickListener(this, 3))
        // The refresh handler is called directly with a null view.
        binding.refreshLayout.setOnRefreshListener { DetailPlaylistClickListener(this, 4).onClick(null) }
        binding.playerBar.btnShuffle.setOnClickListener(DetailPlaylistClickListener(this, 5))
        binding.playerBar.btnSort.setOnClickListener(DetailPlaylistClickListener(this, 6))
        // The repeat button reuses the artist screen's toggle on the same player bar.
        binding.playerBar.btnRepeat.setOnClickListener(ArtistPlaybackToggleListener(binding.playerBar, 1))
    }

    override fun onStart() {
        super.onStart()
        // active is true only between onStart and onStop.
        active = true
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.example.musicapp.playstatechanged")
        intentFilter.addAction("ACTION_FINISH_DOWNLOAD")
        intentFilter.addAction("ACTION_UPDATE_DATA_PLAYLIST")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(playlistReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(this, playlistReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        // Reloads on every start, so changes made on the add-songs screen appear on return.
        refresh()
    }

    override fun onStop() {
        super.onStop()
        active = false
        unregisterReceiver(playlistReceiver)
    }

    companion object {
        /**
         * Shared static. AddSongPlaylistActivity reads it when it is built, so it must be set
         * before that screen opens.
         */
        @JvmField
        var playlistId: Int = -1
        /** True when opened from the playlist list, so Back returns there. */
        @JvmField
        var openedFromPlaylist: Boolean = true
        @JvmField
        var shuffleState: Int = 0
        /** The position handed to the playlist sheet. */
        @JvmField
        var selectedPosition: Int = 0
        /**
         * Mirrors the onStart and onStop window.
         */
        @JvmField
        var active: Boolean = false
        /** Set when the open playlist changed (a song added or removed); the home screen clears it. */
        @JvmField
        var isChangeData: Boolean = false
    }
}

/** The pull-to-refresh reload. */
internal suspend fun reloadPlayListCoroutine(activity: DetailPlaylistActivity) {
    // Same load as refresh(), but run inside the caller's coroutine.
    loadPlaylist(activity)
}
