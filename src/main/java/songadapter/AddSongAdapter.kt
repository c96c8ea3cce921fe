/*
 * Shows songs as check rows for picking songs to add, and keeps the picked set beside them. filter
 * and setAll replace both lists wholesale and redraw every row. After that, a tap flips one song's
 * membership, redraws only that row and sends a copy of the whole selection to onSelectionChanged.
 */
package songadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.service.model.Audio
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.SongItemBinding

/**
 * The add-songs list: each row toggles its song in the selection; after every toggle the whole
 * selection goes to onSelectionChanged (AdapterClickFactory kind 11 hands it to AddSongPlaylistActivity).
 */
class AddSongAdapter(private val onSelectionChanged: (Any?) -> Any?) :
    RecyclerView.Adapter<AddSongAdapter.Holder>() {
    val songs = ArrayList<Audio>()
    /**
     * contains and remove use Audio's equals, so an Audio equal to one already held counts as
     * picked.
     */
    val selected = ArrayList<Audio>()
    var query = ""
    /** True when adding to "My Favourite" (id -1). */
    var favourite = false

    class Holder(val binding: SongItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun filter(list: List<Audio>, selection: List<Audio>, text: String, isFavourite: Boolean) {
        query = text
        fill(list, selection, isFavourite)
    }

    /**
     * Both inputs are copied before the fields are cleared, so passing this adapter's own songs or
     * selected back in does not empty them first.
     */
    private fun fill(list: List<Audio>, selection: List<Audio>, isFavourite: Boolean) {
        val newSongs = ArrayList(list)
        val newSelection = ArrayList(selection)
        songs.clear()
        songs.addAll(newSongs)
        selected.clear()
        selected.addAll(newSelection)
        favourite = isFavourite
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = songs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(SongItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val audio = songs[position]
        val binding = holder.binding
        binding.titleText.text = audio.mediaObject?.title
        binding.artistText.text = audio.artist
        binding.moreButton.visibility = View.GONE
        binding.icon.visibility = View.VISIBLE
        binding.icon.setImageResource(if (selected.contains(audio)) R.drawable.ico_checked else R.drawable.ic_check)
        binding.root.setOnClickListener {
            if (selected.contains(audio)) selected.remove(audio) else selected.add(audio)
            // The position is read when the row is tapped, because the position captured at bind
            // time can be stale after the list changes.
            notifyItemChanged(holder.bindingAdapterPosition)
            // This is a copy, so the listener never holds the list this adapter keeps changing.
            onSelectionChanged(ArrayList(selected))
        }
    }

    companion object {
        @JvmStatic
        fun setAll(adapter: AddSongAdapter, list: List<Audio>, selection: List<Audio>, isFavourite: Boolean) {
            adapter.query = ""
            adapter.fill(list, selection, isFavourite)
        }
    }
}
