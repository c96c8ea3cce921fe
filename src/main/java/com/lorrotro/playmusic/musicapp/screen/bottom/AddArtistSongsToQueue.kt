/*
 * Appends an artist's songs to the player queue unless the queue already holds all of them, and
 * shows a matching toast either way.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import app.lifecycle.PlayerQueue
import com.example.service.model.Audio
import com.lorrotro.playmusic.musicapp.R
import ads.AdConfigManager

internal fun addArtistSongsToQueue(artistDetail: List<Audio>, sheet: MediaBottomSheet) {
    // With no service or queue this check is false, so the safe-call addAll does nothing while the
    // added toast can still appear.
    if (PlayerQueue.service?.queue?.containsAll(artistDetail) == true) {
        AdConfigManager.getInstance(sheet.context)?.showToast(
            sheet.context, sheet.context.resources.getString(R.string.added_to_next_queue)
        )

    } else {
        PlayerQueue.service?.queue?.addAll(artistDetail)
        AdConfigManager.getInstance(sheet.context)?.showToast(
            sheet.context, sheet.context.resources.getString(R.string.added_to_queue)
        )
    }

}
