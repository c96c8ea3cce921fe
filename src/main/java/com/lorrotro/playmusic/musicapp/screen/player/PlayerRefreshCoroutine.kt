/*
 * Reloads the favourite state of the current track by calling updateFavourite.
 */
package com.lorrotro.playmusic.musicapp.screen.player

suspend fun PlayerActivity.playerRefresh() {
    updateFavourite()
}
