/*
 * Shows albums in a RecyclerView as cards with the album name and a track count, and passes a tap
 * on a card to the constructor's click callback through ClickHandler kind 0. onCreateViewHolder
 * stores the parent's context, and onBindViewHolder later reads it to load the track labels, so
 * binding relies on a holder having been created first.
 */
package app.ui.actions

import com.lorrotro.playmusic.musicapp.databinding.AlbumCardBinding
import androidx.viewbinding.ViewBindings
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.room.AdapterClickFactory
import com.example.service.model.Album
import com.google.android.material.imageview.ShapeableImageView
import com.lorrotro.playmusic.musicapp.R

class AlbumAdapter(val clickListener: AdapterClickFactory) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var context: Context
    /**
     * Nothing in this class adds to this list or notifies on changes to it, so whoever fills it
     * must also call a notify method such as setCount.
     */
    val albums = ArrayList<Album>()

    override fun getItemCount(): Int = albums.size

    /** Rebinds the first [count] cards (the artist screen after a reload or a play-state change). */
    fun setCount(count: Int) {
        notifyItemRangeChanged(0, count)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AlbumViewHolder) {
            val adapter = holder.adapter
            val album = adapter.albums[position]
            with(holder.binding) {
                this.nameText.text = album.albumName
                // numberSong must be non-null or the !! throws. A count of 0 or 1 takes
                // label_track and any other count takes label_tracks, so 1 gives "1 " followed by
                // label_track's text.
                val requiredSong = if (listOf(0, 1).contains(album.numberSong!!.toInt())) adapter.context.getString(R.string.label_track) else adapter.context.getString(R.string.label_tracks)
                this.countText.text = "${album.numberSong} $requiredSong"
                val clickHandler = ClickHandler(0, adapter, album)
                this.rootLayout.setOnClickListener(clickHandler)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.album_card, parent, false)
        val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.album_item_name) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.album_item_name)}")
        val countText = ViewBindings.findChildViewById<TextView>(view, R.id.album_card_songs) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.album_card_songs)}")
        // The cover view is looked up only so a layout without it fails here; it is not passed to
        // the binding.
        ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.album_cover) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.album_cover)}")
        val headerBinding = AlbumCardBinding(view as ConstraintLayout, nameText, countText)
        return AlbumViewHolder(this, headerBinding)
    }
}
