/*
 * Waits 100 ms, suspending rather than blocking, then refreshes the player's favourite icon.
 */
package com.lorrotro.playmusic.musicapp.screen.player

import kotlinx.coroutines.delay

internal suspend fun PlayerActivity.updateFavouriteAfterDelay() {
    delay(100)
    updateFavourite()
}
