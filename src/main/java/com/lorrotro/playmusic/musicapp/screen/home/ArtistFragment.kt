/*
 * Shows the device's artists in a vertical list and reloads them on every resume with the spinner
 * shown. onStateChanged first saves the first visible row. It then queries artists on the IO
 * dispatcher and, on the main thread, refills the adapter or shows the empty layout before
 * scrolling back to the saved row. Unlike the album list, no artist is filtered out. The receiver
 * is registered in onStart and unregistered in onStop, and the two calls must stay paired.
 */
package com.lorrotro.playmusic.musicapp.screen.home

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.AdapterClickFactory
import app.adapter.MultiTypeListAdapter
import app.intro.ClickListener
import app.lifecycle.MediaQueries
import app.receiver.BroadcastRouter
import app.refresh.RefreshListener
import app.wheelpicker.ScrollListener
import com.example.service.model.Artist
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.FragmentArtistBinding
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.screen.base.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ArtistFragment : BaseFragment<FragmentArtistBinding>(FragmentArtistBinding::inflate) {
    /**
     * Written at the start of each load and read after the refill. With no visible rows,
     * findFirstVisibleItemPosition gives RecyclerView.NO_POSITION, which is -1.
     */
    var scrollPosition: Int = 0
    val adapter = MultiTypeListAdapter(AdapterClickFactory(9, this), 0)

    /**
     * One instance is kept so registerReceiver and unregisterReceiver get the same object.
     */
    val receiver: BroadcastRouter =
        BroadcastRouter(
            14,
            this
        )

    /**
     * onResume passes true, so the spinner shows until the main-thread block clears it.
     */
    override fun onStateChanged(isLoading: Boolean) {
        if (MainActivity.restartRequested) return
        this.binding.swipeRefresh.isRefreshing = isLoading
        try {
            // Remember where the list was so it can be restored after reloading
            this.scrollPosition = (this.binding.rvArtist.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            CoroutineScope(Dispatchers.IO).launch {
                // If the fragment is detached when the coroutine begins, nothing loads and the
                // spinner keeps the value set above.
                val fragmentContext = this@ArtistFragment.context ?: return@launch
                val artistSong = MediaQueries.getArtists(fragmentContext)
                val result = ArrayList<Artist>()
                // result holds the same artists as artistSong, so the count below matches the rows
                // shown.
                result.addAll(artistSong)
                withContext(Dispatchers.Main) {
                    // An empty result shows the empty layout in place of the list, whether or
                    // not the loading indicator was asked for.
                    if (result.isEmpty()) {
                        this@ArtistFragment.binding.layoutEmpty.visibility = View.VISIBLE
                        this@ArtistFragment.binding.rvArtist.visibility = View.GONE
                        this@ArtistFragment.binding.layoutHeader.layoutCount.visibility = View.GONE
                        this@ArtistFragment.binding.imgAction.visibility = View.GONE
                    } else {
                        this@ArtistFragment.binding.layoutEmpty.visibility = View.GONE
                        this@ArtistFragment.binding.layoutHeader.layoutCount.visibility = View.VISIBLE
                        this@ArtistFragment.binding.rvArtist.visibility = View.VISIBLE
                        this@ArtistFragment.adapter.selectedPosition = 9999
                        this@ArtistFragment.adapter.items.clear()
                        this@ArtistFragment.adapter.items.addAll(result)
                        this@ArtistFragment.adapter.notifyDataSetChanged()
                        // Returning here skips the spinner reset and the scroll restore below.
                        val context = this@ArtistFragment.context ?: return@withContext
                        this@ArtistFragment.binding.layoutHeader.tvTitle.text = context.getString(R.string.abc_artist_length)
                        // With 30 artists found, tvCount reads 30.
                        this@ArtistFragment.binding.layoutHeader.tvCount.text = "${artistSong.size}"
                    }
                    this@ArtistFragment.binding.swipeRefresh.isRefreshing = false
                    // Runs on both branches, so an empty load still scrolls the hidden list.
                    this@ArtistFragment.binding.rvArtist.scrollToPosition(this@ArtistFragment.scrollPosition)
                }
            }
        } catch (e: Exception) {
            // Catches only failures before or while launching, such as the cast above, not those
            // inside the coroutine.
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        onStateChanged(true)
    }

    override fun onStart() {
        super.onStart()
        val intentFilter = IntentFilter()
        // This check happens before any action is added, so a detached fragment registers nothing.
        if (this.context == null) return
        // The play-state action is scoped to this app's id
        intentFilter.addAction(
            "com.example.musicapp.playstatechanged".replace(
                "com.example.musicapp",
                "lorrotro.mp3player.playmusic.musicplayer"
            )
        )
        intentFilter.addAction("ACTION_FINISH_DOWNLOAD")
        val context = this.context ?: return
        // On API 33 and above the receiver is registered with RECEIVER_NOT_EXPORTED directly. Below 33
        // ContextCompat applies the same flag.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this.receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(context, this.receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }


    override fun onStop() {
        super.onStop()
        if (this.context == null) {
            return
        }
        // Pairs with the registration in onStart.
        requireContext().unregisterReceiver(this.receiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (this.context == null) {
            return
        }
        val recycler = this.binding.rvArtist
        // One artist per row, vertically, which the cast in onStateChanged relies on.
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapter

        this.binding.swipeRefresh.setOnRefreshListener(RefreshListener(27, this))
        recycler.addOnScrollListener(ScrollListener(2, this))
        this.binding.imgAction.setOnClickListener(ClickListener(13, this))

    }

}
