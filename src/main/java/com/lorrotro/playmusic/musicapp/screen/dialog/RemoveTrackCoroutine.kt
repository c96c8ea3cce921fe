/*
 * Removes the track at index from the playlist, saves it through the shared PlaylistManager,
 * broadcasts ACTION_FINISH_DOWNLOAD and then dismisses the dialog.
 */
package com.lorrotro.playmusic.musicapp.screen.dialog

import android.content.Context
import android.content.Intent
import com.example.service.model.Playlist
import com.example.service.utils.PlaylistManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun removeTrackCoroutine(
    dialog: PlaylistItemDialog,
    newPlaylist: Playlist,
    index: Int,
  ) {

    // An empty list is skipped; otherwise index must be in bounds or removeAt throws.
    if(newPlaylist.tracks.isNotEmpty()) {
      newPlaylist.tracks.removeAt(index)
    }
    val context: Context = dialog.context
    // Creates the shared manager on first use from the application context.
    if (PlaylistManager.instance == null) {
      val appContext: Context = context.applicationContext
      PlaylistManager.instance = PlaylistManager(appContext)
    }
    val manager: PlaylistManager? =  PlaylistManager.instance
    manager?.playlistDao?.update(playlist = newPlaylist)
    dialog.context.sendBroadcast(Intent("ACTION_FINISH_DOWNLOAD"))

    // The dialog must be dismissed on the main thread.
    withContext(Dispatchers.Main) { dismissDialogCoroutine(dialog = dialog) }


  }
