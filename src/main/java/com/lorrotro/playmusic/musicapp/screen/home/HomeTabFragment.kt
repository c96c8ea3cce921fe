/*
 * Shows every song returned by MediaQueries.getSongs in one list and reloads it when the list is
 * pulled down, when the adapter's callback fires, or when the view is first created. Each reload
 * saves the first visible position and queries songs on the IO dispatcher. It then switches to the
 * main thread to refill the shared songs list, update the empty view, count and adapter, and
 * scroll back. A receiver listens for two actions between onStart and onStop.
 */
package com.lorrotro.playmusic.musicapp.screen.home

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MediaListAdapter
import app.lifecycle.MediaQueries
import app.receiver.BroadcastRouter
import com.example.service.model.Audio
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.FragmentSongBinding
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.screen.album.AlbumScrollListener
import com.lorrotro.playmusic.musicapp.screen.base.BaseFragment
import com.lorrotro.playmusic.musicapp.screen.dialog.SearchTextWatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeTabFragment : BaseFragment<FragmentSongBinding>(FragmentSongBinding::inflate) {
    /**
     * The adapter's callback starts a quiet reload, with false, so no swipe indicator appears.
     */
    val songAdapter = MediaListAdapter { onStateChanged(false) }
    val songs = ArrayList<Audio>()
    /**
     * This holds the first visible row, saved before each reload and scrolled to after it.
     */
    var scrollPosition = 0

    /**
     * onStart registers this instance and onStop unregisters the same one.
     */
    val playStateReceiver = BroadcastRouter(16, this)

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter().apply {
            // The action is built by swapping the prefix of the literal, the same way HomeFragment
            // builds it.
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
        // versions use ContextCompat.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(playStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(context, playStateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun onStop() {
        super.onStop()
        if (context == null) return
        requireContext().unregisterReceiver(playStateReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs only while the fragment is added, so binding and requireContext are
        // available.
        if (isAdded) {
            with(binding) {
                if (listSong.context == null) return
                listSong.layoutManager = LinearLayoutManager(requireContext())
                // Removing the item animator keeps setItems from animating every row on each
                // reload.
                listSong.itemAnimator = null
                listSong.adapter = songAdapter
                swipeRefreshLayout.setOnRefreshListener { onStateChanged(true) }
                // The sortSong button only moves focus to the search bar.
                sortSong.setOnClickListener { searchBarText.requestFocus() }
                // The last argument tells the shared AlbumScrollListener which screen it is on.
                listSong.addOnScrollListener(AlbumScrollListener(this@HomeTabFragment, this@with, 3))
                selectBtn.setOnClickListener(HomeTabClickListener(this@HomeTabFragment, 0))
                backBtn.setOnClickListener(HomeTabClickListener(this@HomeTabFragment, 1))
                searchBarText.addTextChangedListener(SearchTextWatcher(this@HomeTabFragment, 2))
            }
            // The first load passes true so the swipe indicator shows until the songs arrive.
            onStateChanged(true)
        }
    }

    override fun onStateChanged(isLoading: Boolean) {
        if (MainActivity.restartRequested) return
        // The indicator shows only for loads started with true, and it is always turned off once
        // the songs arrive.
        binding.swipeRefreshLayout.isRefreshing = isLoading
        try {
            // The cast holds because onViewCreated installs a LinearLayoutManager. Any failure in
            // this try block is silently ignored.
            scrollPosition = (binding.listSong.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            CoroutineScope(Dispatchers.IO).launch {
                // The context check runs on the IO thread so that the query and requireContext are
                // skipped once the fragment is detached.
                if (context == null) return@launch
                val listSong = MediaQueries.getSongs(requireContext())
                println("listSong:$listSong")
                withContext(Dispatchers.Main) {
                    // The shared list is cleared and filled on the main thread, where the adapter
                    // reads it, so loads that overlap do not add their songs twice.
                    songs.clear()
                    songs.addAll(listSong)
                    // An empty result shows the empty view, for a pull-to-refresh too, and
                    // empties the list.
                    if (songs.isEmpty()) {
                        binding.loadingView.visibility = View.VISIBLE
                        songAdapter.setItems(songs)
                    } else {
                        binding.loadingView.visibility = View.GONE
                        // If the context is gone, leaving withContext here also skips the scroll
                        // restore and leaves the indicator running.
                        val ctx = context ?: return@withContext
                        binding.clearBtn.text = ctx.getString(R.string.favourite)
                        // The placeholder text shows the song count, for example "42" for 42
                        // songs.
                        binding.placeHolder.text = songs.size.toString()
                        songAdapter.setItems(songs)
                    }
                    // restore the list position saved before reloading
                    binding.listSong.scrollToPosition(scrollPosition)
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        } catch (e: Exception) {
        }
    }
}
