/*
 * Waits 100 ms, flags the playlist data as changed, then refreshes the activity.
 */
package com.lorrotro.playmusic.musicapp.screen.playlist.detail

import kotlinx.coroutines.delay

internal suspend fun delayedRefresh(activity: DetailPlaylistActivity) {
    delay(100L)
    DetailPlaylistActivity.isChangeData = true
    activity.refresh()
}
