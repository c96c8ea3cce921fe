package com.lorrotro.playmusic.musicapp.screen.bottom

import app.lifecycle.PlayerQueue
import com.example.service.model.Audio
import com.lorrotro.playmusic.musicapp.R
import ads.AdConfigManager

/**
 * Adds the album's songs to the end of the current playback queue. If the queue already
 * contains all of [albumDetail], nothing is added and a notice is shown instead.
 */
class AddAlbumToQueueAction(
    private val albumDetail: ArrayList<Audio>,
    private val mediaBottomSheet: MediaBottomSheet,
) {
    operator fun invoke() {
        // Skipped only when every song of the album is already queued.
        if (PlayerQueue.service?.queue?.containsAll(albumDetail) == true) {
            // A toast is shown only when the config manager returns an instance for this context.
            if (AdConfigManager.getInstance(mediaBottomSheet.context) != null) {
                AdConfigManager.showToast(
                    mediaBottomSheet.context,
                    mediaBottomSheet.context.resources.getString(R.string.album_already_in_queue)
                )
            }
        } else {
            // When there is no service, nothing is added, yet the toast below can still appear.
            PlayerQueue.service?.queue?.addAll(albumDetail)
            if (AdConfigManager.getInstance(mediaBottomSheet.context) != null) {
                AdConfigManager.showToast(
                    mediaBottomSheet.context,
                    mediaBottomSheet.context.resources.getString(R.string.album_added_to_queue)
                )
            }
        }
    }
}
