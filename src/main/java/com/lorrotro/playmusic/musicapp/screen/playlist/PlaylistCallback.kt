/*
 * Handles the results of playlist actions on the playlist screen, with which choosing the branch:
 * 0 opens the detail screen for the playlist passed in, and any other value reloads the playlist
 * list.
 */
package com.lorrotro.playmusic.musicapp.screen.playlist

import android.content.Intent
import com.example.service.model.Playlist
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.ActivityPlaylistBinding
import com.lorrotro.playmusic.musicapp.screen.playlist.detail.DetailPlaylistActivity

class PlaylistCallback : Function1<Any?, Any?> {
    private val activity: PlaylistActivity
    private val which: Int

    constructor(playlistActivity: PlaylistActivity, i: Int) {
        activity = playlistActivity
        which = i
    }

    override fun invoke(value: Any?): Any {
        when (which) {
            0 -> {
                val playlist = value as Playlist
                val binding = activity.binding
                val intent = Intent(binding.root.context, DetailPlaylistActivity::class.java)
                // The ID is handed over through a static field that must be set before the start
                // call; a playlist with a null id is sent as -1.
                DetailPlaylistActivity.playlistId = playlist.id ?: -1
                binding.root.context.startActivity(intent)
                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out)
            }

            else -> activity.loadPlaylists()
        }
        // Unit is returned on every branch, so callers never get a meaningful result back.
        return Unit
    }
}
