/*
 * Shows the songs of the album in the companion's currentAlbum, which must be set before the
 * screen is created. onCreate wires the list and buttons and calls refreshAlbum at once;
 * refreshAlbum turns the spinner on and runs AlbumSongsFetchCoroutine on an IO thread, and
 * AlbumLoadCoroutine copies audioList into songAdapter, writes the count and turns the spinner
 * off. From onStart to onStop a BroadcastRouter of kind 8 receives play-state and
 * download-finished broadcasts.
 */
package com.lorrotro.playmusic.musicapp.screen.album

import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MediaListAdapter
import app.lifecycle.PlayerQueue
import app.playlist.PlaylistDbReader
import app.receiver.BroadcastRouter
import com.example.service.model.Album
import com.example.service.model.Audio
import com.example.service.utils.DisplayMode
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.AlbumBinding
import com.lorrotro.playmusic.musicapp.screen.base.BaseActivity2
import com.lorrotro.playmusic.musicapp.screen.bottom.MediaBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One album: its songs, play, shuffle, repeat, and the album sheet (add to queue / playlist).
 * The album is handed over in [currentAlbum] before the screen starts.
 */
class AlbumActivity : BaseActivity2<AlbumBinding>(AlbumBinding::inflate) {
    /**
     * Read by AlbumLoadCoroutine for the list and count, and by the play and shuffle buttons,
     * which act on its contents at click time.
     */
    val audioList = ArrayList<Audio>()
    val songAdapter = MediaListAdapter(PlaylistDbReader(5))
    val playStateReceiver = BroadcastRouter(8, this)

    /** Reloads the album's songs off the main thread; AlbumLoadCoroutine fills the list. */
    fun refreshAlbum() {
        binding.swipeRefresh.isRefreshing = true
        CoroutineScope(Dispatchers.IO).launch {
            AlbumSongsFetchCoroutine(this@AlbumActivity).invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows whatever album is in currentAlbum when the screen is created; if none was set,
        // this is the default Album().
        binding.titleText.text = currentAlbum.albumName
        binding.contentList.layoutManager = LinearLayoutManager(this)
        binding.contentList.adapter = songAdapter
        binding.backButton.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.zoom_enter, R.anim.slide_out_bottom)
        }
        // A copy is passed, so later changes to audioList do not reach the list handed to the
        // queue; playback starts at index 0.
        binding.playButton.setOnClickListener { PlayerQueue.openQueue(ArrayList(audioList), 0, null) }
        binding.shuffleButton.setOnClickListener { PlayerQueue.playShuffled(ArrayList(audioList)) }
        binding.repeatButton.setOnClickListener(AlbumActionListener(binding, 1))
        binding.topBar.setOnClickListener(AlbumActionListener(binding, 0))
        binding.moreButton.setOnClickListener {
            val sheet = MediaBottomSheet(this, DisplayMode.ALBUM)
            sheet.bindAlbum(currentAlbum)
            sheet.show()
        }
        binding.appBarLayout.addOnOffsetChangedListener(AlbumAppBarListener(binding))
        // Kind 0 matches none of AlbumScrollListener's cases, so scrolling this list changes
        // nothing.
        binding.contentList.addOnScrollListener(AlbumScrollListener(this, binding, 0))
        binding.swipeRefresh.setOnRefreshListener { refreshAlbum() }
        refreshAlbum()
    }

    override fun onStart() {
        super.onStart()
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.example.musicapp.playstatechanged")
        intentFilter.addAction("ACTION_FINISH_DOWNLOAD")
        // From API 33 the flag goes to the framework call, and older versions go through
        // ContextCompat; either way only this app's broadcasts arrive.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(playStateReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(this, playStateReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        // With no service the mode is 0; for example, mode 2 shows the repeat-all icon, and any
        // value other than 1 or 2 shows the off icon.
        val mode = PlayerQueue.service?.repeatMode ?: 0
        binding.repeatButton.setImageResource(
            when (mode) {
                1 -> R.drawable.ic_repeat_mode_one
                2 -> R.drawable.ic_repeat_mode_all
                else -> R.drawable.ic_repeat_mode_off
            }
        )
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(playStateReceiver)
    }

    companion object {
        @JvmField
        var currentAlbum: Album = Album()
    }
}
