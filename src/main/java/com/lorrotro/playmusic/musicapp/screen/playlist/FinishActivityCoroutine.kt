/*
 * Closes the add-songs screen and plays the right-side slide transition.
 */
package com.lorrotro.playmusic.musicapp.screen.playlist

import com.lorrotro.playmusic.musicapp.R

internal fun finishActivityCoroutine(activity: AddSongPlaylistActivity) {
    activity.finish()
    activity.overridePendingTransition(R.anim.right_in, R.anim.right_out)
}
