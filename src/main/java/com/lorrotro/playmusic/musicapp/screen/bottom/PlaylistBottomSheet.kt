/*
 * A bottom sheet dialog of playlist options, inflated from its view binding when the dialog is
 * built. setPlaylist has to run before the first show, because onCreate reads the flag it sets to
 * swap the edit-only options for the fixed option. Each start registers a not-exported receiver
 * for playlist update broadcasts, and each stop unregisters it. Each start also launches
 * loadPlaylistData on an IO coroutine, which then fills the title and song count on Main. Option
 * views are wired to MenuClickListener with indices 0 to 4 in onCreate, and index 5 is attached in
 * loadPlaylistData.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.example.service.model.Playlist
import com.example.service.utils.PlaylistManager
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.databinding.SheetPlaylistOptionsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.receiver.BroadcastRouter

class PlaylistBottomSheet(context: Context) : BottomSheetDialog(context) {

    companion object {
        const val UNSET_INDEX = 0
    }

    /**
     * The binding is inflated on first access, and the init block accesses it, so it exists before
     * any lifecycle callback.
     */
    private val binding: Lazy<SheetPlaylistOptionsBinding> = lazy { SheetPlaylistOptionsBinding.inflate(layoutInflater) }
    internal var playlist: Playlist? = null
    private val updateReceiver = BroadcastRouter(11, this)
    private var hideActions = false

    init {
        setContentView(binding.value.root)
    }

    fun getPlaylist(): Playlist? {
        return playlist
    }

    fun setPlaylist(playlist: Playlist?, position: Int, listData: ArrayList<*>) {
        // With a null playlist the item at position in listData is cast to Playlist, so position
        // must be in range and that item must be a Playlist, or this throws.
        this.playlist = playlist ?: listData[position] as Playlist
        // Positions -1 and 0 hide the edit actions; the flag is only ever set, never cleared, so a
        // later call on the same sheet keeps them hidden.
        if (listOf(-1, 0).contains(position)) {
            hideActions = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        if (hideActions) {
            binding.value.editOnlyExtraOption.visibility = View.GONE
            binding.value.editOnlyOption.visibility = View.GONE
            binding.value.fixedOnlyOption.visibility = View.VISIBLE
        }

        binding.value.fixedOnlyOption.setOnClickListener(MenuClickListener(this, 0))
        binding.value.editOnlyOption.setOnClickListener(MenuClickListener(this, 1))
        binding.value.firstCommonOption.setOnClickListener(MenuClickListener(this, 2))
        binding.value.addQueueOption.setOnClickListener(MenuClickListener(this, 3))
        binding.value.secondCommonOption.setOnClickListener(MenuClickListener(this, 4))
    }

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter("ACTION_UPDATE_DATA_PLAYLIST")
        // From API 33 the platform overload takes the export flag directly, and older versions go
        // through ContextCompat; in both cases the receiver gets only broadcasts not exported from
        // other apps.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(updateReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(context, updateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }

        // When a restart is requested nothing is loaded, so the title and count stay as inflated
        // and the index 5 option gets no listener.
        if (!MainActivity.restartRequested) {
            CoroutineScope(Dispatchers.IO).launch {
                loadPlaylistData()
            }
        }
    }

    /** Loads the playlists on the caller's dispatcher, then fills the title and count on Main. */
    suspend fun loadPlaylistData() {
                val playlists: List<Playlist> = PlaylistManager.getInstance(context)?.loadAllPlaylists() ?: ArrayList()
                playlists.toMutableList()
                // View changes must run on Main, even when this is called from the IO coroutine
                // started in onStart.
                withContext(Dispatchers.Main) {
                    binding.value.run {
                        editOnlyExtraOption.setOnClickListener(MenuClickListener(this@PlaylistBottomSheet, 5))
                        tvTitle.setText(playlist?.title ?: "")
                        // A track count of 0 or 1 picks the singular string and any other size the
                        // plural, for example 1 gives song and 5 gives songs; a null playlist or
                        // track list yields null, which matches neither, so it shows the plural.
                        tvSongCount.setText(if (listOf(0, 1).contains(playlist?.tracks?.size)) context.getString(R.string.song) else context.getString(R.string.songs))
                    }
                }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart, so each start and stop registers and removes the
        // receiver once.
        context.unregisterReceiver(updateReceiver)
    }
}
