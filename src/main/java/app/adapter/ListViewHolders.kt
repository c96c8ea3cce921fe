package app.adapter

import androidx.recyclerview.widget.RecyclerView
import com.lorrotro.playmusic.musicapp.databinding.AlbumItemBinding
import com.lorrotro.playmusic.musicapp.databinding.ArtistItemBinding
import com.lorrotro.playmusic.musicapp.databinding.CountHeaderBinding

/** Row holders of MultiTypeListAdapter: each keeps the adapter that made it and the row's binding. */
class AlbumViewHolder(val adapter: MultiTypeListAdapter, val binding: AlbumItemBinding) :
    RecyclerView.ViewHolder(binding.root)

/**
 * This holder has the same shape as ArtistCountViewHolder; only the type tells album headers from
 * artist headers.
 */
class AlbumCountViewHolder(val adapter: MultiTypeListAdapter, val binding: CountHeaderBinding) :
    RecyclerView.ViewHolder(binding.root)

class ArtistViewHolder(val adapter: MultiTypeListAdapter, val binding: ArtistItemBinding) :
    RecyclerView.ViewHolder(binding.root)

class ArtistCountViewHolder(val adapter: MultiTypeListAdapter, val binding: CountHeaderBinding) :
    RecyclerView.ViewHolder(binding.root)
