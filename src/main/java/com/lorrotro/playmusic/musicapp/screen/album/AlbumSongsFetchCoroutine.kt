package com.lorrotro.playmusic.musicapp.screen.album

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.lifecycle.MediaQueries

/**
 * The background half of the album load: reads the album's songs into audioList, then hands over
 * to AlbumLoadCoroutine on the main thread.
 */
class AlbumSongsFetchCoroutine(
    private val activity: AlbumActivity
) {
    suspend fun invoke() {
        // An album id that fails to parse falls back to 0, so the query still runs instead of
        // aborting the load.
        val albumId = try {
            // A null albumId throws at !! and a non-numeric one throws in toLong(). Both are
            // caught and give 0.
            AlbumActivity.currentAlbum.albumId!!.toLong()
        } catch (e: Exception) {
            0L
        }
        // This runs on the caller's dispatcher, which is IO when launched from refreshAlbum.
        val songs = MediaQueries.getAlbumSongs(
            albumId,
            activity
        )
        MediaQueries.getAlbums(activity)
        activity.audioList.clear()
        activity.audioList.addAll(songs)
        // With no songs the spinner is stopped here and the follow-up load is skipped.
        if (songs.isEmpty()) {
            activity.binding.swipeRefresh.isRefreshing = false
        } else {
            // The follow-up load is switched to the main thread because it touches the views.
            withContext(Dispatchers.Main) {
                AlbumLoadCoroutine(
                    activity
                ).invoke()
            }
        }
    }
}
