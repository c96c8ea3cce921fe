package com.lorrotro.playmusic.musicapp.screen.home

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AudioListAdapter
import app.adapter.SongListAdapter
import app.receiver.BroadcastRouter
import com.example.service.model.Playlist
import com.lorrotro.playmusic.musicapp.databinding.FragmentHomeBinding
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.screen.base.BaseFragment
import com.lorrotro.playmusic.musicapp.screen.playlist.detail.DetailPlaylistActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate) {
    var playlist: Playlist = Playlist()
    private val songAdapter by lazy { SongListAdapter() }
    val playlistAdapter: AudioListAdapter by lazy {
        AudioListAdapter()
    }
    val songs = ArrayList<Any>()

    val receiver = BroadcastRouter(15, this)

    override fun onResume() {
        super.onResume()
        // Cleared on every resume, so a change flagged by the playlist detail screen triggers at
        // most one refresh here.
        DetailPlaylistActivity.isChangeData = false
        // Passes false so the load runs as a plain refresh rather than a pull-to-refresh.
        onStateChanged(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Layout managers are only attached while the fragment has a context; the adapters
            // below are set either way.
            context?.let {
                rcvRecentlyPlayed.layoutManager = LinearLayoutManager(requireContext())
                rcvPlaylist.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            }
            // The horizontal list shows songAdapter and the vertical recent list shows
            // playlistAdapter, so the pairing is crossed relative to the names.
            rcvPlaylist.adapter = songAdapter
            rcvRecentlyPlayed.adapter = playlistAdapter
            layoutAllRecentlyPlayed.setOnClickListener(HomeClickListener(this@HomeFragment, 0))
            txtSearch.isSelected = true
            tvSongManager.setOnClickListener(HomeClickListener(this@HomeFragment, 2))
            edtSearch.addTextChangedListener(SearchTextWatcher(this, this@HomeFragment))
            ivSortSong.setOnClickListener(SearchListener(this@HomeFragment, this, 3))
            txtSearch.setOnClickListener(SearchListener(this@HomeFragment, this, 4))
            ivInspirational.setOnClickListener(SearchListener(this@HomeFragment, this, 5))
            ivFavorite.setOnClickListener(SearchListener(this@HomeFragment, this, 6))
            ivTranquil.setOnClickListener(SearchListener(this@HomeFragment, this, 7))
            ivLove.setOnClickListener(SearchListener(this@HomeFragment, this, 8))
            ivMotivational.setOnClickListener(SearchListener(this@HomeFragment, this, 0))
            progressBar.setOnClickListener(SearchListener(this@HomeFragment, this, 1))
            ivBroken.setOnClickListener(SearchListener(this@HomeFragment, this, 2))
            rcvRecentlyPlayed.j(HomeScrollListener(this@HomeFragment, this, 0))
            rcvPlaylist.j(HomeScrollListener(this@HomeFragment, this, 1))
            layoutPlaylistViewAll.setOnClickListener(HomeClickListener(this@HomeFragment, 1))
        }

    }

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter().apply {
            // The action string is built by prefix replacement, so a sender must use the replaced
            // prefix for this filter to match.
            addAction(
                "com.example.musicapp.playstatechanged".replace(
                    "com.example.musicapp",
                    "lorrotro.mp3player.playmusic.musicplayer"
                )
            )
            addAction("ACTION_FINISH_DOWNLOAD")
        }
        val context = context ?: return
        // API 33 and above require an explicit export flag on registration; the compat call covers
        // older versions.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
        }
    }

    override fun onStop() {
        super.onStop()
        // Registration in onStart is skipped without a context, and this check keeps unregistering
        // symmetric with it.
        if (context != null) {
            requireContext().unregisterReceiver(receiver)
        }
    }

    fun reloadPlaylists() {
        try {
            // Launched in a fresh scope that is not tied to the fragment lifecycle, so the work
            // can outlive the view.
            CoroutineScope(Dispatchers.IO).launch { ReloadPlaylistsCoroutine(this@HomeFragment)() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStateChanged(isLoading: Boolean) {
        // While the activity is restarting, no reload is started.
        if (MainActivity.isRestart) return
        reloadPlaylists()
        binding.progressBar.visibility = View.GONE
        binding.rcvRecentlyPlayed.visibility = View.GONE
        // The list is emptied before the background load refills it, so an observer in between
        // sees it empty.
        songs.clear()
        try {
            CoroutineScope(Dispatchers.IO).launch { LoadRecentTracksCoroutine(this@HomeFragment)() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
