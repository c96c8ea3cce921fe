package com.lorrotro.playmusic.musicapp.screen.playing_queue

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.PlayerQueue
import com.example.service.model.Audio
import com.lorrotro.playmusic.musicapp.screen.common.SongAdapter
import java.util.Collections

/**
 * Drag a row up or down to move the song in the playing queue; swipe it sideways to take it out
 * of the queue.
 */
class PlayingQueueTouchCallback(
    private val activity: PlayingQueueActivity,
    private val adapter: SongAdapter,
) : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
) {
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // A holder that is being removed, or whose adapter has pending updates, reports -1; the
        // drag step is then ignored.
        if (from < 0 || to < 0) return false
        Collections.swap(adapter.items, from, to)
        adapter.notifyItemMoved(from, to)
        // Without a service only the on-screen list moves, and true still lets the drag go on.
        val service = PlayerQueue.service ?: return true
        // Rows and service queue share indices here. A move touching an index past the queue's end
        // changes only the list.
        if (from < service.queue.size && to < service.queue.size) {
            val current = service.getCurrentAudio()
            Collections.swap(service.queue, from, to)
            // The playing song keeps playing; only its index follows the move.
            service.position = service.queue.indexOf(current)
        }
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        if (position < 0) return
        // The cast throws if the row holds something other than an Audio.
        val audio = adapter.items[position] as Audio
        adapter.items.removeAt(position)
        adapter.notifyItemRemoved(position)
        // The row leaves the list first, then the song is removed from the service queue by value.
        PlayerQueue.removeSong(audio)
        activity.updateQueueInfo(activity.isPlaying)
    }
}
