package com.lorrotro.playmusic.musicapp.screen.base

import android.content.Intent
import android.widget.ImageView

import com.example.service.model.Audio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Toggles the current track's favourite status, removing it when the playlist manager says it is a
 * favourite and adding it otherwise, with Audio.EMPTY_SONG used when there is no current audio. It
 * then prints playlist -1's tracks, refreshes the icon on an IO coroutine and broadcasts
 * ACTION_FINISH_DOWNLOAD.
 */
suspend fun BaseActivity2<*>.favouriteDownload(miniFavourite: ImageView) {
    val isFavourite = getPlaylistManager(this)?.isFavourite(queueService?.getCurrentAudio() ?: Audio.EMPTY_SONG)
    println("before update: $isFavourite")
    if (isFavourite == true) {
        getPlaylistManager(this)?.removeTrackFromFavourites(queueService?.getCurrentAudio() ?: Audio.EMPTY_SONG)
    } else {
        getPlaylistManager(this)?.addTrackToFavourites(queueService?.getCurrentAudio() ?: Audio.EMPTY_SONG)
    }
    getPlaylistManager(this)?.getPlaylistById(-1)?.tracks?.forEach {
        println("after update: $it")
    }

    CoroutineScope(Dispatchers.IO).launch {
        updateFavouriteIcon(miniFavourite)
    }
    sendBroadcast(Intent("ACTION_FINISH_DOWNLOAD"))
}
