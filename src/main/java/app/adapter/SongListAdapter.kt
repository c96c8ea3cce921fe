package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.service.model.Audio
import com.google.android.material.imageview.ShapeableImageView
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.AudioItemBinding

/** The home screen's favourites row: the tracks of "My Favourite"; a tap plays them from there. */
class SongListAdapter : RecyclerView.Adapter<SongListAdapter.SongHolder>() {
    val songs = ArrayList<Audio>()

    class SongHolder(val binding: AudioItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun refresh(list: List<Audio>) {
        songs.clear()
        songs.addAll(list)
        // Every row is redrawn, because the whole list is replaced.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = songs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.audio_item, parent, false)
        // A card of the horizontal row: a fixed width, so the next songs show beside it.
        view.layoutParams.width = (200 * parent.resources.displayMetrics.density).toInt()
        return SongHolder(
            AudioItemBinding(
                view as ConstraintLayout,
                view.findViewById<ShapeableImageView>(R.id.audio_item_icon),
                view.findViewById<TextView>(R.id.audio_item_title)
            )
        )
    }

    override fun onBindViewHolder(holder: SongHolder, position: Int) {
        val song = songs[position]
        holder.binding.iconImage.setImageResource(R.drawable.menu_play_ico)
        // A song without mediaObject or title shows an empty title.
        holder.binding.titleText.text = song.mediaObject?.title ?: ""
        // Position is captured at bind time; refresh rebinds every row, so it matches songs again
        // after each refresh.
        holder.binding.container.setOnClickListener(AudioClickListener(this, position, 1))
    }
}
