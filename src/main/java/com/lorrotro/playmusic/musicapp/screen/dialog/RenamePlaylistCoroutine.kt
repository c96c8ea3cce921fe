package com.lorrotro.playmusic.musicapp.screen.dialog

import android.content.Intent
import com.example.service.model.Playlist
import com.example.service.utils.PlaylistManager
import com.lorrotro.playmusic.musicapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun InputDialog.RenamePlaylistCoroutine(
    playlist: Playlist
) {
    // Same name check as playlist creation: an empty name or one of whitespace only counts as
    // empty.
    val editText = binding.nameEditText
    val outputWord = editText.text.toString()

    if (outputWord.isBlank()) {
        editText.error = context.resources.getString(R.string.playlist_name_empty)
    } else {
        val context = context
        if (PlaylistManager.instance == null) {
            val appContext = context.applicationContext
            PlaylistManager.instance = PlaylistManager(appContext)
        }
        val playlistManager = PlaylistManager.instance!!

        // A name already in use is refused, including the playlist's current name, so renaming to
        // the same title shows the "exists" error.
        val isExistPlaylist = playlistManager.checkPlaylistNameExists(outputWord)
        if (isExistPlaylist) {
            editText.error = context.resources.getString(R.string.playlist_name_exist)
        } else {
            // The title is changed on the passed object before the write, so the caller's instance
            // holds the new name even if the insert has not run yet.
            playlist.title = outputWord

            // The insert is fired on a fresh IO scope and not awaited, so the broadcast below may
            // come before the row is written; the list reloads again once it is.
            val coroutineScope = CoroutineScope(Dispatchers.IO)
            coroutineScope.launch {
                InsertPlaylistCoroutine(playlist)
                context.sendBroadcast(Intent("ACTION_UPDATE_DATA_PLAYLIST"))
            }
            this@RenamePlaylistCoroutine.context.sendBroadcast(Intent("ACTION_UPDATE_DATA_PLAYLIST"))
            dismiss()
        }
    }
}
