/*
 * Creates a new playlist named title through the shared PlaylistManager, creating the manager
 * first if needed.
 */
package com.lorrotro.playmusic.musicapp.screen.dialog

import android.content.Context
import com.example.service.model.Audio
import com.example.service.utils.PlaylistManager

suspend fun  saveTitleCoroutine(
    dialog: TitledInputDialog,
    title: String,
  ) {
    // With an audio set, the new playlist holds just that one track; otherwise it takes the
    // dialog's items.
    if (dialog.audio != null) {

      val mediaObjects = listOf(dialog.audio!!)
      val context: Context = dialog.context
      if (PlaylistManager.instance == null) {
        val appContext: Context = context.applicationContext
        PlaylistManager.instance = PlaylistManager(appContext)
      }
      val manager: PlaylistManager? =  PlaylistManager.instance
      manager?.addPlaylist(title, mediaObjects)

    }else{
      val context: Context = dialog.context
      if (PlaylistManager.instance == null) {
        val appContext: Context = context.applicationContext
        PlaylistManager.instance = PlaylistManager(appContext)
      }
      val manager: PlaylistManager? =  PlaylistManager.instance
      // The unchecked cast means items must hold only Audio values, or a ClassCastException comes
      // where an element is read.
      manager?.addPlaylist(title, dialog.items as List<Audio>)

    }

  }
