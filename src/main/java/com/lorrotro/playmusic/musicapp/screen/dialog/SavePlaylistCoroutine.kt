/*
 * Saves the given playlist through the shared PlaylistManager's DAO, creating the manager from the
 * application context when none exists yet; a null DAO skips the save.
 */
package com.lorrotro.playmusic.musicapp.screen.dialog

import android.content.Context
import com.example.service.model.Playlist
import com.example.service.utils.PlaylistManager

suspend fun  savePlaylistCoroutine(
    dialog: PlaylistItemDialog,
    currentPlaylist: Playlist
  ) {
    val context: Context = dialog.context
    if (PlaylistManager.instance == null) {
      val appContext: Context = context.applicationContext
      PlaylistManager.instance = PlaylistManager(appContext)
    }
    val manager: PlaylistManager? =  PlaylistManager.instance
    val dao = manager?.playlistDao
    dao?.update(playlist = currentPlaylist)

  }
