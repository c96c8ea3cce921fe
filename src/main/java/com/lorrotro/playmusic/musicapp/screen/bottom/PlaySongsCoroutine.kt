/*
 * Plays the given songs as a new queue from index 0, then dismisses the playlist sheet.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import com.example.service.model.Audio
import app.lifecycle.PlayerQueue

class PlaySongsCoroutine(
    private val songs: List<Audio>,
    private val owner: PlaylistBottomSheet
) {
    fun run() {
        PlayerQueue.openQueue(ArrayList(songs), 0, null)
        owner.dismiss()
    }
}
