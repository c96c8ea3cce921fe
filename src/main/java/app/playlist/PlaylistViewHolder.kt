package app.playlist

import androidx.recyclerview.widget.RecyclerView
import app.adapter.MediaListAdapter
import com.lorrotro.playmusic.musicapp.databinding.PlaylistItemBinding

/** Row holder of the playlist list (MediaListAdapter type 1). */
class PlaylistViewHolder(val listener: MediaListAdapter, val binding: PlaylistItemBinding) :
    RecyclerView.ViewHolder(binding.root)
