package app.adapter

import android.view.View
import app.lifecycle.PlayerQueue
import com.example.service.model.Audio
import com.lorrotro.playmusic.musicapp.screen.common.SongAdapter

/**
 * A tap on a song row: plays the adapter's list from the tapped position (when that list is
 * already the playing queue, only the position changes). rowKind names the row kind: 0 recently
 * played, 1 favourites row / playing queue, 2 song list, 3 playlist or artist songs.
 */
class AudioClickListener(val adapter: Any, val position: Int, val rowKind: Int) : View.OnClickListener {
    /**
     * For SongAdapter rows; rowKind is always 1 here.
     */
    constructor(position: Int, adapter: SongAdapter) : this(adapter, position, 1)

    override fun onClick(v: View?) {
        // An adapter of any other type gives an empty list, so the queue opens empty.
        val list: List<Any?> = when (adapter) {
            is AudioListAdapter -> adapter.audios
            is MediaListAdapter -> adapter.items
            is SongListAdapter -> adapter.songs
            is SongAdapter -> adapter.items
            else -> emptyList()
        }
        // Only Audio items are copied into a new list; position is passed on unchanged.
        PlayerQueue.openQueue(ArrayList(list.filterIsInstance<Audio>()), position, null)
    }
}
