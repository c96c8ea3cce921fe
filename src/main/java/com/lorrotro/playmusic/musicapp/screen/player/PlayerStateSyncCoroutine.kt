package com.lorrotro.playmusic.musicapp.screen.player

import com.example.service.model.Audio
import favourites.FavouritesProvider
import app.lifecycle.PlayerQueue

// Función de extensión para PlayerActivity
suspend fun PlayerActivity.playerStateSync() {
        // Toggles the favourite state of the current track, falling back to Audio.EMPTY_SONG when
        // no service is bound; the refresh afterwards redraws the favourite icon.
        if (FavouritesProvider.from(this)?.isFavourite(PlayerQueue.service?.currentAudio() ?: Audio.EMPTY_SONG) == true) {
            FavouritesProvider.from(this)?.removeTrackFromFavourites(PlayerQueue.service?.currentAudio() ?: Audio.EMPTY_SONG)
        } else {
            FavouritesProvider.from(this)?.addTrackToFavourites(PlayerQueue.service?.currentAudio() ?: Audio.EMPTY_SONG)
        }
        PlayerActivity.updateFavourite(this)
    }
