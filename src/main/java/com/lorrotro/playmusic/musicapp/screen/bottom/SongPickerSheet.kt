/*
 * Bottom sheet that lists playlists to add songs to. The caller fills the selection with setSongs
 * before showing the sheet. onCreate attaches the adapter, which is built with an
 * AddToPlaylistAction holding this sheet. It then loads the playlists on an IO coroutine that
 * refills the adapter on the main thread.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import android.content.Context
import android.os.Bundle
import com.example.service.model.Audio
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorrotro.playmusic.musicapp.databinding.SheetAddToPlaylistBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.intro.ClickListener
import support.AddToPlaylistAction

class SongPickerSheet(context: Context
) : BottomSheetDialog(context) {
    /**
     * Used only when selectedSongs is empty, as the single song for AddToPlaylistCoroutine.
     */
    var selectedAudio: Audio? = null
    val selectedSongs = ArrayList<Audio>()
    val songAdapter = PlaylistPickerAdapter(AddToPlaylistAction(1, context, this))
    private val binding by lazy {
        SheetAddToPlaylistBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.recyclerView.adapter = songAdapter
        CoroutineScope(Dispatchers.IO).launch {
            LoadPlaylistsCoroutine(this@SongPickerSheet).run()
        }
        binding.doneButton.setOnClickListener(ClickListener(8, this))
    }

    init {
        setContentView(binding.root)
    }

    /**
     * Replaces any previous selection. For example, setSongs(song = x) empties selectedSongs, so
     * the single-song path adds x.
     */
    fun setSongs(song: Audio? = null, listAudio: List<Audio> = mutableListOf()) {
        selectedAudio = song
        selectedSongs.clear()
        selectedSongs.addAll(listAudio)
    }

}
