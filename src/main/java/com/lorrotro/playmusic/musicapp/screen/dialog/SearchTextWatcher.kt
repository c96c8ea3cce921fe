/*
 * Drives search and input fields across several screens. onTextChanged toggles the clear control
 * for the two input dialogs, and afterTextChanged filters song lists for the home tab, the
 * add-song screen and the playlist screen. The listener is cast to the screen class matching type,
 * so a mismatched pair throws a ClassCastException on the first keystroke. While text is present,
 * each search branch swaps in a clear icon and hooks it to empty the field. Emptying the field
 * calls afterTextChanged again with empty text, which restores the full list.
 */
package com.lorrotro.playmusic.musicapp.screen.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.lifecycle.MediaQueries
import com.example.service.model.Audio
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.home.HomeTabFragment as SongListFragment
import com.lorrotro.playmusic.musicapp.screen.playlist.AddSongPlaylistActivity
import com.lorrotro.playmusic.musicapp.screen.playlist.PlaylistActivity
import songadapter.AddSongAdapter

// The type selects which screen the listener belongs to.
class SearchTextWatcher(
  private val listener: View.OnCreateContextMenuListener,
  private val type: Int
) :
  TextWatcher {
  /**
   * No work is done before a change.
   */
  override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
  }

  /**
   * Only types 0 and 1 react here; they show the clear control as soon as any text is present.
   */
  override fun onTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) {
    when (type) {
      0 -> {
        val input = listener as TitledInputDialog

        // The clear icon is hidden on empty or null input, so there is nothing to clear; its
        // parent holds the icon and its word, which show and hide together.
        if (value == null || value.isEmpty()) {
          (input.binding.clearButton.parent as View).visibility = View.GONE
        }else{
          (input.binding.clearButton.parent as View).visibility = View.VISIBLE
        }
      }
      1 -> {
        val input = listener as InputDialog


        if (value == null || value.isEmpty()) {
          (input.binding.clearButton.parent as View).visibility = View.GONE
        }else{
          (input.binding.clearButton.parent as View).visibility = View.VISIBLE
        }
      }
      else -> {}
    }

  }

  /**
   * Types 0 and 1 do nothing here; 2 and 3 have their own branches, and every other value,
   * including negatives, is treated as the playlist screen.
   */
  override fun afterTextChanged(value: Editable?) {
    when (type) {
      0 -> {

      }
      2 -> {
        val songListFragment = listener as SongListFragment

        val query = value.toString()
        if (query.isNotEmpty()) {
          songListFragment.binding.searchIcon.setImageResource(R.drawable.ic_search_clear)
          songListFragment.binding.searchIcon.setOnClickListener {
            val fragment = songListFragment
            fragment.binding.searchBarText.setText("")
            val editText = fragment.binding.searchBarText
            fragment.hideKeyboard(editText)
          }
          // Case-insensitive title match; songs without a media object or title are left out.
          val filtered = songListFragment.songs.filter { (it as Audio).mediaObject?.title?.contains(query, ignoreCase = true) == true  }
          songListFragment.songAdapter.updateItems(filtered)
          songListFragment.songAdapter.query = query
          // The placeholder shows the number of matches, so typing "lo" against three titles of
          // which two contain it shows 2.
          songListFragment.binding.placeHolder.setText("${filtered.size }")
        } else {
          // A detached fragment has no context, so the reset is skipped.
          val context = songListFragment.context ?: return
          // The empty case reloads songs from MediaQueries instead of reusing songs.
          val allSongs = MediaQueries.getSongs(context)
          songListFragment.binding.searchIcon.setImageResource(R.drawable.ic_search)
          songListFragment.songAdapter.setItems(allSongs)
          songListFragment.binding.placeHolder.setText("${allSongs.size }")
        }
      }
      1 -> {

      }
      3 -> {
        val activity = listener as AddSongPlaylistActivity


        val filterText = value.toString()


        // extraSongs is the full source and allSongs is the shown list, which is cleared and
        // refilled in place on each change.
        if (filterText.isEmpty()) {
          activity.allSongs.clear()
          activity.allSongs.addAll(activity.extraSongs)
          activity.binding.searchIcon.setImageResource(R.drawable.ic_search)
          // The last argument is true only when playlistId is -1.
          AddSongAdapter.setAll(activity.adapter,activity.allSongs,activity.selectedSongs,!(activity.playlistId != -1))
        } else {
          activity.binding.searchIcon.visibility = View.VISIBLE
          val matched = activity.extraSongs.filter {
            // Every entry must have a media object with a title, or the non-null assertions throw.
            it.mediaObject!!.title!!.contains(filterText, ignoreCase = true)
          }
          activity.binding.searchIcon.setImageResource(R.drawable.ic_search_clear)
          activity.binding.searchIcon.setOnClickListener {
            val addSongPlaylistActivity = activity
            addSongPlaylistActivity.binding.searchBarText.setText("")
            val editText2 = addSongPlaylistActivity.binding.searchBarText
            val systemService = addSongPlaylistActivity.getSystemService("input_method") as InputMethodManager
            systemService.hideSoftInputFromWindow(editText2.windowToken, 0)
          }
          activity.allSongs.clear()
          activity.allSongs.addAll(matched)
          activity.adapter.filter(activity.allSongs, activity.selectedSongs, filterText, !(activity.playlistId != -1))
        }
      }
      else -> {
        // activity.songs is only read here, so clearing the field restores it whole.
        val activity = listener as PlaylistActivity

        val query = value.toString()
        val filteredList = if (query.isNotEmpty()) {
          val filtered = activity.songs.filter { it.title!!.contains(query, ignoreCase = true)  }
          activity.binding.searchIcon.setImageResource(R.drawable.ic_search_clear)
          // Unlike the other search screens, clearing here does not hide the keyboard.
          activity.binding.searchIcon.setOnClickListener {
            val playlistActivity = activity
            playlistActivity.binding.searchBarText.setText("")
          }
          filtered
        } else {
          activity.binding.searchIcon.setImageResource(R.drawable.ic_search)

          activity.songs

        }


        activity.adapter.updateItems(filteredList)
      }
    }

  }

  // No-op text callbacks.
  private fun afterTitledInputChanged(value: Editable?) {

  }

  private fun afterInputChanged(value: Editable?) {

  }

  private fun beforeTitledInputChanged(start: Int, before: Int, count: Int, value: CharSequence?) {

  }

  private fun beforeInputChanged(start: Int, before: Int, count: Int, value: CharSequence?) {

  }

  private fun beforeSongSearchChanged(start: Int, before: Int, count: Int, value: CharSequence?) {

  }

  private fun onSongSearchChanged(start: Int, before: Int, count: Int, value: CharSequence?) {

  }

  private fun beforeAddSongSearchChanged(start: Int, before: Int, count: Int, value: CharSequence?) {

  }

  private fun onAddSongSearchChanged(start: Int, before: Int, count: Int, value: CharSequence?) {

  }

  private fun beforePlaylistSearchChanged(start: Int, before: Int, count: Int, value: CharSequence?) {

  }

  private fun onPlaylistSearchChanged(start: Int, before: Int, count: Int, value: CharSequence?) {

  }
}
