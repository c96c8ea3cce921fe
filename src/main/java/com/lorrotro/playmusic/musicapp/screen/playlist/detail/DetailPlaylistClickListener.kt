/*
 * Handles every click on the detail playlist screen with one listener class, choosing the
 * behaviour by the action code given at construction: play all, add songs, scroll to top, go back,
 * reload, shuffle play, or otherwise open the sort dialog. Each branch reads or changes the
 * activity's songs, binding and adapter, or DetailPlaylistActivity's shared static flags.
 */
package com.lorrotro.playmusic.musicapp.screen.playlist.detail

import android.content.Intent
import android.view.View
import app.lifecycle.PlayerQueue
import com.example.service.model.Audio
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.ActivityDetailPlaylistBinding
import com.lorrotro.playmusic.musicapp.screen.dialog.SortDialog
import com.lorrotro.playmusic.musicapp.screen.playlist.AddSongPlaylistActivity
import com.lorrotro.playmusic.musicapp.screen.playlist.PlaylistActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DetailPlaylistClickListener(private val activity: DetailPlaylistActivity, private val action: Int)
    : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Passes a copy of the songs, so the queue starts at the first track and later
                // edits to the activity's list do not reach it.
                PlayerQueue.openQueue(ArrayList(activity.songs), 0, null)
            }
            1 -> {
                activity.startActivity(Intent(activity, AddSongPlaylistActivity::class.java))
                activity.overridePendingTransition(R.anim.fade_in, R.anim.hold)
            }
            2 -> {
                activity.binding.recyclerView.smoothScrollToPosition(0)
            }
            3 -> {
                // When the screen came from the playlist list, finishing returns there; otherwise
                // PlaylistActivity is opened first so that leaving still lands on it.
                if (DetailPlaylistActivity.openedFromPlaylist) {
                    activity.finish()
                } else {
                    activity.startActivity(Intent(activity, PlaylistActivity::class.java))
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.hold)
                    activity.finish()
                }
            }
            4 -> {
                // Runs reloadPlayListCoroutine on the IO dispatcher, off the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    reloadPlayListCoroutine(activity)
                }
            }
            5 -> {
                DetailPlaylistActivity.shuffleState = 1
                PlayerQueue.playShuffled(ArrayList(activity.songs))
                activity.binding.playerBar.btnPlay.setImageResource(
                    if (DetailPlaylistActivity.shuffleState == 0) R.drawable.playpause_design else R.drawable.pause_icon_run
                )
                // The action string is rewritten before sending, which gives
                // "lorrotro.mp3player.playmusic.musicplayer.playstatechanged".
                activity.sendBroadcast(
                    Intent(
                        "com.example.musicapp.playstatechanged".replace(
                            "com.example.musicapp",
                            "lorrotro.mp3player.playmusic.musicplayer"
                        )
                    )
                )
                updateSongListAfterShuffle()
            }
            else -> {
                SortDialog(activity, true).show()
            }
        }
    }

    /**
     * Replaces the screen's songs with the current queue.
     */
    private fun updateSongListAfterShuffle() {
        val songsFromQueue = PlayerQueue.getPlayingQueue()
        val originalSongs = activity.songs
        // originalSongs is the activity's own list, so clearing and refilling it updates
        // activity.songs in place to the queue's order.
        originalSongs.clear()
        originalSongs.addAll(songsFromQueue)
        activity.adapter.setPlaylist(songsFromQueue, activity.playlist)
    }
}
