/*
 * Builds a home screen with two lists and reloads both each time the fragment resumes. When the
 * view is created, it sets up the layout managers, adapters, scroll listeners, click listeners and
 * a search watcher. A receiver listens for two broadcast actions, but only between onStart and
 * onStop. Each reload hides the recent list, clears the shared songs list and starts two
 * background loads on the IO dispatcher. Nothing reloads while MainActivity.restartRequested is
 * set.
 */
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
import com.example.service.model.Audio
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
    /**
     * This field holds the Lazy object itself, so callers read the adapter through value, as
     * onViewCreated does.
     */
    val songAdapter = lazy { SongListAdapter() }
    val playlistAdapter: AudioListAdapter by lazy {
        AudioListAdapter()
    }
    val songs = ArrayList<Audio>()

    /**
     * onStart registers this same instance and onStop unregisters it, so it must not be replaced
     * while the fragment is started.
     */
    val receiver = BroadcastRouter(15, this)

    override fun onResume() {
        super.onResume()
        // The shared DetailPlaylistActivity flag is reset before the reload that follows on every
        // resume.
        DetailPlaylistActivity.isChangeData = false
        onStateChanged(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Layout managers are set only when a context is attached, because requireContext
            // would throw otherwise.
            context?.let {
                recentRecycler.layoutManager = LinearLayoutManager(requireContext())
                playlistRecycler.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            }
            // Reading value creates the SongListAdapter here if it has not been created yet.
            playlistRecycler.adapter = songAdapter.value
            recentRecycler.adapter = playlistAdapter
            recentSeeAll.setOnClickListener(HomeClickListener(this@HomeFragment, 0))
            searchTitle.addTextChangedListener(SearchTextWatcher(this, this@HomeFragment))
            // The last argument tells the shared scroll listener class which list it watches: 0
            // here and 1 for the playlist list.
            recentRecycler.addOnScrollListener(HomeScrollListener(this@HomeFragment, this, 0))
            playlistRecycler.addOnScrollListener(HomeScrollListener(this@HomeFragment, this, 1))
            playlistSeeAll.setOnClickListener(HomeClickListener(this@HomeFragment, 1))
        }

    }

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter().apply {
            // The action is built by swapping the prefix of the literal, so it must match the
            // action the broadcaster sends.
            addAction(
                "com.example.musicapp.playstatechanged".replace(
                    "com.example.musicapp",
                    "lorrotro.mp3player.playmusic.musicplayer"
                )
            )
            addAction("ACTION_FINISH_DOWNLOAD")
        }
        val context = context ?: return
        // From API 33 the platform overload takes the not-exported flag directly, and older
        // versions go through ContextCompat with the same flag.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun onStop() {
        super.onStop()
        // The receiver is unregistered only when a context is still attached.
        if (context != null) {
            requireContext().unregisterReceiver(receiver)
        }
    }

    fun reloadPlaylists() {
        try {
            // Each call creates a new scope, so the load is not cancelled when the fragment's view
            // or lifecycle ends.
            CoroutineScope(Dispatchers.IO).launch { loadFavouritePlaylist() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStateChanged(isLoading: Boolean) {
        if (MainActivity.restartRequested) return
        reloadPlaylists()
        // The recent list stays hidden after each reload until something makes it visible again.
        binding.recentRecycler.visibility = View.GONE
        songs.clear()
        try {
            CoroutineScope(Dispatchers.IO).launch { loadRecentTracks() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
