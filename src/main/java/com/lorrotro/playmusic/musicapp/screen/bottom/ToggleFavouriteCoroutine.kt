/*
 * Flips an audio's favourite state on the IO dispatcher, refreshes the sheet's favourite icon,
 * then sends an ACTION_FINISH_DOWNLOAD broadcast.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import android.content.Intent
import com.example.service.model.Audio
import com.example.service.utils.PlaylistManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun MediaBottomSheet.launchToggleFavourite(audio: Audio) {
    CoroutineScope(Dispatchers.IO).launch {
        // A null manager reads as not favourite; the add call is then skipped too, because it also
        // goes through ?.
        if (PlaylistManager.getInstance(context)?.isFavourite(audio) == true) {
            PlaylistManager.getInstance(context)?.removeTrackFromFavourites(audio)
        } else {
            PlaylistManager.getInstance(context)?.addTrackToFavourites(audio)
        }
        refreshFavouriteIcon(audio)
        context.sendBroadcast(Intent("ACTION_FINISH_DOWNLOAD"))
    }
}
