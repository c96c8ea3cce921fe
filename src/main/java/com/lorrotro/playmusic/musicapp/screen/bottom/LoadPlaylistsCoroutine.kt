/*
 * Loads every playlist through the shared PlaylistManager, creating it from the application
 * context if needed. It then passes the list, which may be null, to PlaylistListUpdateCoroutine on
 * the main thread to refill the picker.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import com.example.service.utils.PlaylistManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadPlaylistsCoroutine(private val owner: SongPickerSheet) {

    suspend fun run() {
        if (PlaylistManager.instance == null) {
            val appContext = owner.context.applicationContext
            PlaylistManager.instance = PlaylistManager(appContext)
        }
        val playlists = PlaylistManager.instance?.loadAllPlaylists()
        withContext(Dispatchers.Main) {
            PlaylistListUpdateCoroutine(owner, playlists).run()
        }
    }

}
