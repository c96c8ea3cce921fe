/*
 * Shows audio rows in a RecyclerView, each with a play icon and the title of its media object.
 * Callers replace the whole list through filter, which clears and refills audios before redrawing
 * every row; refresh only redraws. onCreateViewHolder inflates the row and looks up its two child
 * views by id, throwing if either is missing. onBindViewHolder reads the row's item back through
 * the holder's adapter and attaches a click listener carrying that adapter and the position.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.lorrotro.playmusic.musicapp.databinding.AudioItemBinding
import com.example.service.model.Audio
import com.google.android.material.imageview.ShapeableImageView
import com.lorrotro.playmusic.musicapp.R
import media.EmbeddedArtwork

class AudioListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Items are typed Any, but onBindViewHolder casts each one to Audio, so any other element
     * throws ClassCastException when its row binds.
     */
    val audios: ArrayList<Any> = ArrayList()

    override fun getItemCount(): Int = audios.size

    /** Shows [list], the recently played songs that match the search text [query]. */
    fun filter(query: String, list: List<Any>) {
        audios.clear()
        audios.addAll(list)
        // The list is swapped as a whole, so every row is rebound rather than only the changed
        // ones.
        notifyDataSetChanged()
    }

    /** Rebinds the rows after a play-state change. */
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AudioViewHolder) {
            val adapter = holder.adapter
            val audio = adapter.audios[position] as Audio
            // A null media object gives an empty path, which is still passed to
            // EmbeddedArtwork.load.
            val path = audio.mediaObject?.path ?: ""
            EmbeddedArtwork.load(path)

            with(holder.binding)  {
                iconImage.setImageResource(R.drawable.menu_play_ico)
                val title = titleText
                // A TextView only scrolls a marquee ellipsize while it is selected, if the layout
                // sets one.
                title.isSelected = true
                title.text = audio.mediaObject?.title ?: ""

                val listener = AudioClickListener(adapter, position, 0)
                container.setOnClickListener(listener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.audio_item, parent, false
        )
        // Holds the id being looked up, so the exception below names the first child that was not
        // found.
        var missingId = 2131361920
        val iconImage = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131361920)
        if (iconImage != null) {
            missingId = 2131362569
            val titleText = ViewBindings.findChildViewById<TextView>(view, 2131362569)
            if (titleText != null) {
                val binding = AudioItemBinding(view as ConstraintLayout, iconImage, titleText)
                return AudioViewHolder(this, binding)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
