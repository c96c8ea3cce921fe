/*
 * Opens the given songs as a fresh queue starting at index 0, then closes the sheet.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import app.lifecycle.PlayerQueue
import com.example.service.model.Audio

internal fun addSongsAndDismiss(songs: List<Audio>, sheet: MediaBottomSheet) {
    PlayerQueue.openQueue(ArrayList(songs), 0, null)
    sheet.dismiss()
}
