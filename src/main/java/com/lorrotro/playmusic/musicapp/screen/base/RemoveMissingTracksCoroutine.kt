package com.lorrotro.playmusic.musicapp.screen.base

import com.example.service.model.Audio
import com.example.service.utils.PlaylistManager

import java.io.File

/**
 * For each stored playlist, removes every track whose media path points to a file that no longer
 * exists, and saves through the DAO only those playlists that lost at least one track. Tracks with
 * no media object or path are kept. A copy of the track list is looped over, so removing from the
 * real list does not disturb the loop.
 */
suspend fun BaseActivity2<*>.removeMissingTracks() {
    val instance = PlaylistManager.getInstance(this) ?: return
    val allPlaylists = instance.loadAllPlaylists() ?: return
    for (item in allPlaylists) {
        val trackIter = ArrayList<Audio>()
        trackIter.addAll(item.tracks)
        var count = 0
        for (track in trackIter) {
            val mediaObject = track.mediaObject
            if (mediaObject != null && mediaObject.path != null) {
                val file = File(mediaObject.path!!)
                if (!file.exists()) {
                    item.tracks.remove(track)
                    count++
                }
            }
        }
        if (count > 0) {
            PlaylistManager.getInstance(this)?.playlistDao!!.update(item)
        }
    }
}
