/*
 * Handles taps on the playlist screen, with which picking the action. 0 closes the screen, 1 opens
 * a title input dialog, and 2 jumps the list to its first item. 3 and any other value hide the
 * keyboard.
 */
package com.lorrotro.playmusic.musicapp.screen.playlist

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.lorrotro.playmusic.musicapp.databinding.ActivityPlaylistBinding
import com.lorrotro.playmusic.musicapp.screen.dialog.TitledInputDialog

class PlaylistClickListener(
    private val activity: PlaylistActivity,
    private val which: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (which) {
            0 -> {
                activity.finish()
            }

            1 -> {
                val titledInputDialog = TitledInputDialog(activity)
                // Passing 1 makes PlaylistCallback take its reload branch, so the playlist list is
                // reloaded when the dialog calls back.
                titledInputDialog.state =
                    PlaylistCallback(
                        activity,
                        1
                    )
                titledInputDialog.show()
            }

            2 -> {
                activity.binding.songList.scrollToPosition(0)
            }

            3 -> {
                val searchBarText = activity.binding.searchBarText
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE; the search field's
                // window token tells the manager which window's keyboard to hide.
                val systemService = activity.getSystemService("input_method")
                (systemService as InputMethodManager)
                    .hideSoftInputFromWindow(searchBarText.windowToken, 0)
            }

            else -> {
                val searchBarText2 = activity.binding.searchBarText
                val systemService2 = activity.getSystemService("input_method")
                (systemService2 as InputMethodManager)
                    .hideSoftInputFromWindow(searchBarText2.windowToken, 0)
            }
        }
    }
}
