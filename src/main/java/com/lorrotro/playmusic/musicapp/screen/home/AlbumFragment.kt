/*
 * Shows the device's albums in a two-column grid and reloads them each time the fragment resumes
 * or onStateChanged is called. onStateChanged queries albums on the IO dispatcher and keeps each
 * album whose song query returns at least one song. It then switches to the main thread, copies
 * the result into albums and the adapter, and switches between the list and the empty layout. The
 * receiver is registered in onStart and unregistered in onStop, so the two calls must stay paired.
 * onViewCreated attaches the grid, adapter, refresh, scroll and click listeners that the loads
 * then fill.
 */
package com.lorrotro.playmusic.musicapp.screen.home

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.room.AdapterClickFactory
import app.adapter.MultiTypeListAdapter
import app.intro.ClickListener
import app.lifecycle.MediaQueries
import app.receiver.BroadcastRouter
import app.refresh.RefreshListener
import com.example.service.model.Album
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.FragmentAlbumBinding
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.screen.album.AlbumScrollListener
import com.lorrotro.playmusic.musicapp.screen.base.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlbumFragment : BaseFragment<FragmentAlbumBinding>(
    FragmentAlbumBinding::inflate
) {
    /**
     * Holds the last filtered load; adapter.items is refilled from it and tvCount shows its size.
     */
    val albums: ArrayList<Album> = ArrayList()
    /**
     * Attached to the grid in onViewCreated; its items are replaced wholesale on every non-empty
     * load.
     */
    val adapter: MultiTypeListAdapter = MultiTypeListAdapter(AdapterClickFactory(8, this))

    /**
     * One instance is kept so the same object reaches both registerReceiver in onStart and
     * unregisterReceiver in onStop.
     */
    val receiver: BroadcastRouter =
        BroadcastRouter(
            13,
            this
        )

    /**
     * isLoading only sets the spinner at the start; the main-thread block clears it again once the
     * load ends. Nothing runs at all while MainActivity.restartRequested is set.
     */
    override fun onStateChanged(isLoading: Boolean) {
        if (MainActivity.restartRequested) return
        this.binding.swipeRefresh.isRefreshing = isLoading
        try {
            // The scope is created here and not cancelled with the fragment, so each later step
            // re-reads context and stops or skips an album when it is null.
            CoroutineScope(Dispatchers.IO).launch {
                val fragmentContext = this@AlbumFragment.context ?: return@launch
                val allAlbums = MediaQueries.getAlbums(fragmentContext)
                val filterAlbum = ArrayList<Album>()
                // Only albums that still have songs on the device are shown
                for (al in allAlbums){
                    // If the fragment detaches mid-loop, the remaining albums are skipped, so with
                    // 10 albums and detachment after 4, at most 4 are kept.
                    val context = this@AlbumFragment.context
                    if (context != null){
                        // albumId is forced non-null and converted to Long; one song query runs
                        // per album, so N albums cost N+1 queries.
                        val songs = MediaQueries.getAlbumSongs(al.albumId!!.toLong(), context)
                        if (songs.isNotEmpty()){
                            filterAlbum.add(al)
                        }
                    }

                }

                withContext(Dispatchers.Main) {
                    // The backing list is emptied and refilled on the main thread, so loads that
                    // overlap do not leave duplicate albums in it.
                    this@AlbumFragment.albums.clear()
                    this@AlbumFragment.albums.addAll(filterAlbum)
                    // The empty layout appears, in place of the list, whenever nothing was found.
                    if (filterAlbum.isEmpty()) {
                        this@AlbumFragment.binding.layoutEmpty.visibility = View.VISIBLE
                        this@AlbumFragment.binding.rvAlbum.visibility = View.GONE
                        this@AlbumFragment.binding.layoutHeader.layoutCount.visibility = View.GONE
                        this@AlbumFragment.binding.imgAction.visibility = View.GONE
                    } else {
                        this@AlbumFragment.binding.layoutEmpty.visibility = View.GONE
                        this@AlbumFragment.binding.rvAlbum.visibility = View.VISIBLE
                        this@AlbumFragment.binding.swipeRefresh.visibility = View.VISIBLE
                        this@AlbumFragment.binding.layoutHeader.layoutCount.visibility = View.VISIBLE
                        this@AlbumFragment.adapter.selectedPosition = 9999
                        // Clearing first makes the adapter mirror albums exactly, and
                        // notifyDataSetChanged redraws every cell.
                        this@AlbumFragment.adapter.items.clear()
                        this@AlbumFragment.adapter.items.addAll(this@AlbumFragment.albums)
                        this@AlbumFragment.adapter.notifyDataSetChanged()
                        // Returning here skips the header text and also the isRefreshing reset
                        // below.
                        val context = this@AlbumFragment.context ?: return@withContext
                        this@AlbumFragment.binding.layoutHeader.tvTitle.text = context.getString(R.string.abc_album_length)
                        // With 12 albums kept, tvCount reads 12.
                        this@AlbumFragment.binding.layoutHeader.tvCount.text = "${this@AlbumFragment.albums.size}"
                    }
                    this@AlbumFragment.binding.swipeRefresh.isRefreshing = false
                }

            }
        } catch (e: Exception) {
            // Only exceptions thrown while starting the coroutine reach this catch; exceptions
            // inside the launched block do not.
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Passing false reloads without showing the spinner first.
        onStateChanged(false)
    }

    override fun onStart() {
        super.onStart()
        val intentFilter = IntentFilter()
        // The play-state action is scoped to this app's id
        val action = "com.example.musicapp.playstatechanged".replace(
            "com.example.musicapp", "lorrotro.mp3player.playmusic.musicplayer"
        )
        // After the replace the action is
        // lorrotro.mp3player.playmusic.musicplayer.playstatechanged.
        intentFilter.addAction(action)
        intentFilter.addAction("ACTION_FINISH_DOWNLOAD")

        // Without a context nothing is registered.
        val context = this.context ?: return
        // From API 33 the exported flag is passed directly to registerReceiver. Older versions go
        // through ContextCompat, so both paths register the receiver not exported.
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(
            receiver,
            intentFilter,
            Context.RECEIVER_NOT_EXPORTED
        )
        else ContextCompat.registerReceiver(context, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }


    override fun onStop() {
        super.onStop()
        if (this.context == null) {
            return
        }
        // Pairs with the registration in onStart.
        requireContext().unregisterReceiver(receiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        if (this.context == null) {
            return
        }
        val recycler = binding.rvAlbum
        // Two columns per row.
        recycler.layoutManager = GridLayoutManager(requireContext(), 2)
        recycler.adapter = adapter

        binding.swipeRefresh.setOnRefreshListener(RefreshListener(26, this))
        // Receives both the fragment and its binding, unlike the refresh listener.
        recycler.addOnScrollListener(AlbumScrollListener(this, binding, 2))
        binding.imgAction.setOnClickListener(ClickListener(12, binding))

    }


}
