package com.lorrotro.playmusic.musicapp.screen.base

import android.widget.ImageView

/**
 * Sets the given drawable on the favourite ImageView, so it must be called on the main thread.
 */
suspend fun BaseActivity2<*>.setFavouriteIcon(miniFavourite: ImageView, resId: Int) {
    miniFavourite.setImageResource(resId)
}
