package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.AudioItemBinding
import com.lorrotro.playmusic.musicapp.screen.home.adapter.NavigationItemModel

/** The drawer's list (Playlists, Settings): a click passes the row's position to onClick. */
class NavigationAdapter(
    val items: ArrayList<NavigationItemModel>,
    val onClick: (Any?) -> Any?
) : RecyclerView.Adapter<NavigationAdapter.Holder>() {

    class Holder(val binding: AudioItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Reuses the song row layout and builds the binding by hand, so audio_item must keep both
        // of these ids.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.audio_item, parent, false)
        return Holder(
            AudioItemBinding(
                view as androidx.constraintlayout.widget.ConstraintLayout,
                view.findViewById<ShapeableImageView>(R.id.audio_item_icon),
                view.findViewById(R.id.audio_item_title)
            )
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.iconImage.setImageResource(item.icon)
        holder.binding.titleText.text = item.title
        // Reads the position at click time, so a moved row reports its current index; a removed
        // row reports -1 (RecyclerView.NO_POSITION).
        holder.binding.root.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }
}
