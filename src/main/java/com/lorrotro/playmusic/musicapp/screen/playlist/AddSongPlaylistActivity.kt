package com.lorrotro.playmusic.musicapp.screen.playlist

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.AdapterClickFactory
import com.example.service.model.Audio
import com.example.service.model.Playlist
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.AddSongPlaylistBinding
import com.lorrotro.playmusic.musicapp.screen.base.BaseActivity2
import com.lorrotro.playmusic.musicapp.screen.dialog.SearchTextWatcher
import com.lorrotro.playmusic.musicapp.screen.playlist.detail.DetailPlaylistActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import songadapter.AddSongAdapter

/**
 * Adds songs to the playlist open in the detail screen: every device song not yet in it, ticked
 * one by one (searchable), saved with Done.
 */
class AddSongPlaylistActivity : BaseActivity2<AddSongPlaylistBinding>(AddSongPlaylistBinding::inflate) {
    /**
     * Copied once when this screen is built, so it keeps the id set on the detail screen before
     * this screen opened; -1 is My Favourite.
     */
    val playlistId: Int = DetailPlaylistActivity.playlistId
    var playlist: Playlist? = null
    /** Every song that can be added. */
    val extraSongs = ArrayList<Audio>()
    /** The songs shown (extraSongs filtered by the search text). */
    val allSongs = ArrayList<Audio>()
    val selectedSongs = ArrayList<Audio>()
    /**
     * Kind 11 sends each new selection back to this activity.
     */
    val adapter = AddSongAdapter(AdapterClickFactory(11, this))

    /** Shows how many songs are ticked. */
    fun updateSelectionState() {
        // For example, 3 ticked songs give "<add_songs> (3)".
        binding.titleText.text = if (selectedSongs.isEmpty()) {
            getString(R.string.add_songs)
        } else {
            "${getString(R.string.add_songs)} (${selectedSongs.size})"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.songList.layoutManager = LinearLayoutManager(this)
        binding.songList.adapter = adapter
        binding.backButton.setOnClickListener { finishActivityCoroutine(this) }
        binding.doneButton.setOnClickListener {
            // Saving runs on IO in a scope not tied to this screen, so it continues after the
            // screen closes.
            CoroutineScope(Dispatchers.IO).launch { savePlaylistSongsCoroutine(this@AddSongPlaylistActivity) }
        }
        // Kind 3 filters the shown songs by the search text.
        binding.searchBarText.addTextChangedListener(SearchTextWatcher(this, 3))
        // The song list is read off the main thread; the screen starts empty.
        CoroutineScope(Dispatchers.IO).launch { loadAvailableSongsCoroutine(this@AddSongPlaylistActivity) }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}

/** Main thread: nothing ticked, the full list shown. */
internal fun clearSelectionCoroutine(activity: AddSongPlaylistActivity) {
    // setAll also resets the adapter's query to "".
    activity.selectedSongs.clear()
    // A playlistId of -1 marks the adapter as adding to My Favourite.
    AddSongAdapter.setAll(activity.adapter, activity.allSongs, activity.selectedSongs, activity.playlistId == -1)
    activity.updateSelectionState()
}
