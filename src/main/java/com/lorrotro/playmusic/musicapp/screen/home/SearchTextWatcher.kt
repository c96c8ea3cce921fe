/*
 * Filters the home screen's two lists as the search text changes. Titles in the favourite playlist
 * and in the fragment's recent songs are matched without regard to case, and each section shows
 * either its recycler or its empty placeholder to match the result. Only afterTextChanged does any
 * work, and it reads fragment.playlist and fragment.songs, so it relies on the load coroutines
 * having filled them. Empty text restores both full lists.
 */
package com.lorrotro.playmusic.musicapp.screen.home

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.FragmentHomeBinding
import listeners.ClearSearchClickListener

class SearchTextWatcher(
    val binding: FragmentHomeBinding,
    val fragment: HomeFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No-op
    }

    override fun afterTextChanged(s: Editable?) {
        val searchKey: String = s.toString()
        val length = searchKey.length
        val songAdapter = fragment.songAdapter
        val songs = fragment.songs
        // Any non-empty text, even a single space, counts as a search.
        if (length > 0) {
            binding.searchClear.setImageResource(R.drawable.ic_cross)
            // A new clear listener is created on every change that leaves text in the field.
            binding.searchClear.setOnClickListener(ClearSearchClickListener(2, binding, fragment))
            // The parent holds the button and its word, which show together.
            (binding.searchClear.parent as View).visibility = View.VISIBLE

            // When the favourite list is empty, this step is skipped and its placeholder stays as
            // loaded; fragment.playlist must already hold a playlist once typing starts.
            if (!fragment.playlist.tracks.isEmpty()) {
                try {
                    // Example: the key "lo" matches "Hello" and "LOVE"; a track with no media
                    // object or no title never matches, because the safe call yields null and null
                    // == true is false.
                    val searchFavouriteSong = fragment.playlist.tracks.filter {
                        it.mediaObject?.title?.contains(
                            searchKey,
                            ignoreCase = true
                        ) == true
                    }
                    println("searchFavouriteSong: searchKey = $searchKey and result: ${searchFavouriteSong.size}")
                    if (searchFavouriteSong.isEmpty()) {
                        fragment.binding.playlistEmpty.visibility = View.VISIBLE
                        fragment.binding.playlistRecycler.visibility = View.GONE
                    } else {
                        fragment.binding.playlistEmpty.visibility = View.GONE
                        fragment.binding.playlistRecycler.visibility = View.VISIBLE
                        // The adapter receives only the matches; the full list stays on
                        // fragment.playlist for when the text is cleared.
                        songAdapter.value.refresh(searchFavouriteSong)
                    }
                } catch (e: Exception) {
                    // Any failure is printed and swallowed, so the watcher still runs on the next
                    // change.
                    e.printStackTrace()
                }
            }


            // Filters the recent songs, in the order the list shows them (newest first, no
            // repeats), exactly as the favourite tracks are filtered above.
            if (songs.isNotEmpty()) {
                try {
                    val searchRecentlySong = songs.distinct().reversed().filter {
                        it.mediaObject?.title?.contains(
                            searchKey,
                            ignoreCase = true
                        ) == true
                    }
                    println("searchRecentlySong: searchKey = $searchKey and result: ${searchRecentlySong.size}")
                    if (searchRecentlySong.isEmpty()) {
                        fragment.binding.recentEmpty.visibility = View.VISIBLE
                        fragment.binding.recentRecycler.visibility = View.GONE
                    } else {
                        fragment.binding.recentEmpty.visibility = View.GONE
                        fragment.binding.recentRecycler.visibility = View.VISIBLE
                        // Unlike the favourite adapter, the recent adapter also receives the
                        // search key along with the matches.
                        fragment.playlistAdapter.filter(searchKey, searchRecentlySong)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } else {
            // Clearing the text restores both full lists and shows each list that is not empty
            // again, in place of the placeholder a search without matches left.
            songAdapter.value.refresh(fragment.playlist.tracks)
            // Both adapters get their full lists back even when those lists are empty; only the
            // visibility changes below depend on whether a list has items.
            fragment.playlistAdapter.filter("", songs.distinct().reversed())
            // An empty list is left as it is, so its placeholder stays visible.
            if (fragment.playlist.tracks.isNotEmpty()) {
                fragment.binding.playlistEmpty.visibility = View.GONE
                fragment.binding.playlistRecycler.visibility = View.VISIBLE
            }
            if (songs.isNotEmpty()) {
                fragment.binding.recentEmpty.visibility = View.GONE
                fragment.binding.recentRecycler.visibility = View.VISIBLE
            }
        }
    }
}
