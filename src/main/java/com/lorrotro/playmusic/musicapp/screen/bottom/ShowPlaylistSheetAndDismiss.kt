/*
 * Loads the songs into the picker sheet with a null first argument, shows it, and then dismisses
 * the sheet that launched it.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import com.example.service.model.Audio

internal fun showPlaylistSheetAndDismiss(addPlaylistBottomSheet : SongPickerSheet, artistDetail: List<Audio>, sheet: MediaBottomSheet)  {
    addPlaylistBottomSheet.setSongs(null, artistDetail)
    addPlaylistBottomSheet.show()
    sheet.dismiss()
}
