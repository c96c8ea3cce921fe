package app.ui.actions

import androidx.recyclerview.widget.RecyclerView
import com.lorrotro.playmusic.musicapp.databinding.AlbumCardBinding

/** Card holder of AlbumAdapter (the artist screen's albums strip). */
class AlbumViewHolder(val adapter: AlbumAdapter, val binding: AlbumCardBinding) :
    RecyclerView.ViewHolder(binding.root)
