/*
 * Lists playlists to pick one from: onCreateViewHolder inflates a PlaylistItemBinding row, and
 * onBindViewHolder fills in the title and track count, hides the more button and sends taps to
 * onClick.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.service.model.Playlist
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.PlaylistItemBinding

/**
 * The playlists of the "add to playlist" sheet (SongPickerSheet): one row per playlist with its
 * title and track count; a tap hands the playlist to onClick.
 */
class PlaylistPickerAdapter(private val onClick: (Playlist) -> Unit) :
    RecyclerView.Adapter<PlaylistPickerAdapter.Holder>() {
    /**
     * Public and mutable; whoever fills it must also call a notify method, because the adapter
     * never does.
     */
    val items = ArrayList<Playlist>()

    class Holder(val binding: PlaylistItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(PlaylistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val playlist = items[position]
        val context = holder.binding.root.context
        holder.binding.titleText.text = playlist.title
        // Zero or one track picks R.string.musics and more picks R.string.track; for example, 3
        // tracks shows "3 " followed by the track string.
        val label = if (playlist.tracks.size in 0..1) R.string.musics else R.string.track
        holder.binding.trackCount.text = "${playlist.tracks.size} ${context.getString(label)}"
        holder.binding.moreButton.visibility = View.GONE
        holder.binding.root.setOnClickListener { onClick(playlist) }
    }
}
