package com.lorrotro.playmusic.musicapp.screen.common

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import databinding.ArtistItemBinding
import app.adapter.MediaListAdapter

class SongViewHolder(
    val listener: MediaListAdapter,
    val binding: ArtistItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Taken from the root view once, when the holder is built.
     */
    val context: Context = binding.root.context

}
