package app.adapter

import androidx.recyclerview.widget.RecyclerView
import com.lorrotro.playmusic.musicapp.databinding.AudioItemBinding

/** Row holder of AudioListAdapter (the home screen's recently played list). */
class AudioViewHolder(val adapter: AudioListAdapter, val binding: AudioItemBinding) :
    RecyclerView.ViewHolder(binding.root)
