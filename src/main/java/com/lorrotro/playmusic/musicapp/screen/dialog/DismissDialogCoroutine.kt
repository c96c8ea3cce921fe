/*
 * Dismisses a playlist dialog; removeTrackCoroutine calls it on the main dispatcher.
 */
package com.lorrotro.playmusic.musicapp.screen.dialog

suspend fun dismissDialogCoroutine(
    dialog: PlaylistItemDialog,
  ) {
    dialog.dismiss()
  }
