package com.lorrotro.playmusic.musicapp.screen.base

import android.widget.ImageView
import com.lorrotro.playmusic.musicapp.R

import com.example.service.model.Audio
import com.example.service.utils.PlaylistManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks whether the current track, or Audio.EMPTY_SONG when there is none, is a favourite, and
 * picks the orange remove-favourite drawable if so and the plain favourite drawable otherwise. A
 * null answer counts as not a favourite. The icon is set on the main dispatcher, so callers may
 * run this on IO.
 */
suspend fun BaseActivity2<*>.updateFavouriteIcon(miniFavourite: ImageView) {
    val isFavourite = PlaylistManager.getInstance(this)?.isFavourite(queueService?.getCurrentAudio() ?: Audio.EMPTY_SONG)
    println("updateFavourite: $isFavourite")
    val resId: Int = if (isFavourite == true) {
        R.drawable.orange_removefavourite
    } else {
        R.drawable.favourite
    }

    withContext(Dispatchers.Main) {
        setFavouriteIcon(miniFavourite, resId)
    }
}
