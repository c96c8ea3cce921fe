/*
 * Handles taps in a playlist's action menu, using an action code fixed when the listener is built.
 * Codes 0 and 1 open a PlaylistItemDialog for the sheet's playlist with the flag true or false.
 * Codes 2 and 3 hand the sheet to PlaylistTracksLoader or PlaylistQueueLoader on an IO coroutine.
 * Code 4 opens a SongPickerSheet preloaded with the playlist's tracks, and any other code opens a
 * rename dialog.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import app.ui.actions.ClickHandler
import android.view.View
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.dialog.InputDialog
import com.lorrotro.playmusic.musicapp.screen.dialog.ItemType
import com.lorrotro.playmusic.musicapp.screen.dialog.PlaylistItemDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MenuClickListener(
    private val sheet: PlaylistBottomSheet,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // When playlist is null, nothing happens and the sheet stays open.
                sheet.playlist?.let {
                    val dialog = PlaylistItemDialog(sheet.context, ItemType.DEFAULT, null, it)
                    dialog.setClickAction(it, true)
                    dialog.show()
                    sheet.dismiss()
                }
            }

            1 -> {
                sheet.playlist?.let {
                    val dialog = PlaylistItemDialog(sheet.context, ItemType.DEFAULT, null, it)
                    dialog.setClickAction(it, false)
                    dialog.show()
                    sheet.dismiss()
                }
            }

            // The scope is not tied to the sheet, and the sheet is not dismissed here.
            2 -> CoroutineScope(Dispatchers.IO).launch {
                PlaylistTracksLoader(sheet).run()
            }

            3 -> CoroutineScope(Dispatchers.IO).launch {
                PlaylistQueueLoader(sheet).run()
            }

            4 -> {
                val songPickerSheet = SongPickerSheet(sheet.context)
                // Passing only listAudio leaves selectedAudio null, so the picker takes its
                // multi-song path.
                songPickerSheet.setSongs(listAudio = sheet.playlist!!.tracks)
                songPickerSheet.show()
                sheet.dismiss()
            }

            else -> {
                val inputDialog = InputDialog(sheet.context)
                sheet.playlist?.let { playlist ->
                    inputDialog.apply {
                        binding.titleText.text = context.resources.getString(R.string.rename_playlist)
                        binding.nameEditText.hint = context.resources.getString(R.string.example_playlist)
                        binding.nameEditText.setText(playlist.title)
                        // Puts the cursor after the current title. For example, "Rock" places it
                        // at 4, and a null title places it at 0.
                        binding.nameEditText.setSelection((playlist.title ?: "").length)
                        binding.confirmButton.setOnClickListener(ClickHandler(10, this, playlist))
                    }
                }
                // The dialog is shown even when playlist is null, but then without the prefilled
                // title or the confirm handler.
                inputDialog.show()
                sheet.dismiss()
            }
        }
    }
}
