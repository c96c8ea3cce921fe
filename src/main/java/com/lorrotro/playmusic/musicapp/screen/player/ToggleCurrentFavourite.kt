/*
 * Flips the current track between favourite and not favourite through PlaylistManager, then
 * refreshes the favourite indicator.
 */
package com.lorrotro.playmusic.musicapp.screen.player

import com.example.service.model.Audio
import com.example.service.utils.PlaylistManager
import app.lifecycle.PlayerQueue

// Función de extensión para PlayerActivity
suspend fun PlayerActivity.toggleCurrentFavourite() {
        // With no service, Audio.EMPTY_SONG is checked instead. If getInstance returns null, the
        // test is not true, so control goes to the else branch, where the ?. call is skipped as
        // well.
        if (PlaylistManager.getInstance(this)?.isFavourite(PlayerQueue.service?.getCurrentAudio() ?: Audio.EMPTY_SONG) == true) {
            PlaylistManager.getInstance(this)?.removeTrackFromFavourites(PlayerQueue.service?.getCurrentAudio() ?: Audio.EMPTY_SONG)
        } else {
            PlaylistManager.getInstance(this)?.addTrackToFavourites(PlayerQueue.service?.getCurrentAudio() ?: Audio.EMPTY_SONG)
        }
        // This runs whichever branch was taken, so the indicator matches the new state.
        updateFavourite()
    }
