/*
 * Redraws the detail playlist screen from the activity's current playlist and songs. It sets the
 * title, shows either the list with the player bar or the empty view, gives the adapter a sorted
 * copy of the songs, and writes the song count.
 */
package com.lorrotro.playmusic.musicapp.screen.playlist.detail

import android.view.View
import com.example.service.utils.AppPreferences
import com.lorrotro.playmusic.musicapp.R
import app.sorting.ItemComparator

internal fun updatePlaylistUi(activity: DetailPlaylistActivity) {
    activity.binding.titleText.text = activity.playlist.title

    activity.binding.recyclerView.adapter = activity.adapter

    if (activity.songs.isEmpty()) {
        activity.binding.recyclerView.visibility = View.GONE
        activity.binding.playerBar.root.visibility = View.GONE
        activity.binding.emptyView.visibility = View.VISIBLE
        activity.binding.playAllButton.isClickable = false
    }
    else {
        activity.binding.playAllButton.isClickable = true
        activity.binding.recyclerView.visibility = View.VISIBLE
        activity.binding.playerBar.root.visibility = View.VISIBLE
        activity.binding.emptyView.visibility = View.GONE

        // Reads the stored sort key and defaults to "title ASC"; "title_key" is used only when
        // there is no preferences instance, and it falls to the else branch below.
        val sortOrder = AppPreferences.getInstance(activity)
            ?.getString("album_sort_order", "title ASC") ?: "title_key"
        activity.adapter.setPlaylist(
            activity.songs.let {
                when(sortOrder) {
                    "title ASC" -> it.sortedWith(ItemComparator(10))
                    "title DESC" -> it.sortedWith(ItemComparator(15))
                    "duration ASC" -> it.sortedWith(ItemComparator(11))
                    "duration DESC" -> it.sortedWith(ItemComparator(16))
                    "date_added ASC" -> it.sortedWith(ItemComparator(12))
                    "date_added DESC" -> it.sortedWith(ItemComparator(17))
                    "_size ASC" -> it.sortedWith(ItemComparator(13))
                    "_size DESC" -> it.sortedWith(ItemComparator(18))
                    else -> it.sortedWith(ItemComparator(17))
                }
            },
            activity.playlist
        )
    }

    val wellOrWell = listOf(0, 1)
    // Sizes 0 and 1 take R.string.well and anything else takes R.string.wells; for example, 3
    // songs shows "3 " followed by the wells text.
    val stringRes = if (wellOrWell.contains(activity.songs.size)) R.string.well else R.string.wells
    activity.binding.countText.text = "${activity.songs.size} ${activity.getString(stringRes)}"

    // Stops the pull-to-refresh spinner in both branches.
    activity.binding.refreshLayout.isRefreshing = false
}
