/*
 * Holds a song row's binding together with the MediaListAdapter it belongs to.
 */
package com.lorrotro.playmusic.musicapp.screen.common

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.lorrotro.playmusic.musicapp.databinding.SongItemBinding
import app.adapter.MediaListAdapter

class SongViewHolder(
    val listener: MediaListAdapter,
    val binding: SongItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Read once from the root view when the holder is built.
     */
    val context: Context = binding.root.context

}
