/*
 * Checks a new playlist name typed into a TitledInputDialog, saves it off the main thread, then
 * passes the name to the dialog's state callback and closes the dialog. confirmInput starts this
 * work in a main-thread scope, so error messages and dismissal happen on the UI thread.
 */
package com.lorrotro.playmusic.musicapp.screen.dialog

import com.example.service.utils.PlaylistManager
import com.lorrotro.playmusic.musicapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun TitledInputDialog.CreatePlaylistCoroutine() {
    val outputWord = binding.nameEditText.text.toString()

    // An empty name or one of whitespace only is rejected.
    if (outputWord.isBlank()) {
        binding.nameEditText.error = context.getString(R.string.playlist_name_empty)
    } else {
        val context = context
        // The shared PlaylistManager is created on first use from the application context, not
        // from the dialog's own context.
        if (PlaylistManager.instance == null) {
            PlaylistManager.instance = PlaylistManager(context.applicationContext)
        }
        val playlistManager = PlaylistManager.instance
        // If the manager is still null here, the name counts as new and the save goes ahead.
        val isExistPlaylist = playlistManager?.checkPlaylistNameExists(outputWord) ?: false
        if (isExistPlaylist) {
            binding.nameEditText.error = context.getString(R.string.playlist_name_exist)
        } else {
            // Only the save runs on IO. The suspend waits for it, so the callback and dismiss
            // below run back on the main thread after the save has finished.
            withContext(Dispatchers.IO) {
                saveTitleCoroutine(this@CreatePlaylistCoroutine, outputWord)
            }
            state.invoke(outputWord)
            dismiss()
        }
    }
}

/** The confirm button's task (SearchDialogClickListener 1), run on the main thread. */
fun confirmInput(dialog: TitledInputDialog) {
    CoroutineScope(Dispatchers.Main).launch { dialog.CreatePlaylistCoroutine() }
}
