package com.lorrotro.playmusic.musicapp.screen.album

import com.lorrotro.playmusic.musicapp.R

/**
 * The main-thread half of the album load: shows the songs AlbumSongsFetchCoroutine read into
 * audioList, the song count, and stops the spinner.
 */
class AlbumLoadCoroutine(
    private val activity: AlbumActivity
) {
    fun invoke() {
        // A copy is handed to the adapter, so clearing audioList on the next reload does not empty
        // the shown rows.
        activity.songAdapter.setItems(activity.audioList.toList())
        val count = activity.audioList.size
        // Both 0 and 1 take R.string.song, and 3 songs give "3 " followed by
        // R.string.song_play_list.
        val label = activity.getString(if (count == 0 || count == 1) R.string.song else R.string.song_play_list)
        activity.binding.infoText.text = "$count $label"
        activity.binding.swipeRefresh.isRefreshing = false
    }
}
