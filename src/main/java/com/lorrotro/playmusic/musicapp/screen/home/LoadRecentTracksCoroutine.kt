/*
 * Reads the recently played songs from the shared AppPreferences, appends them to the fragment's
 * songs list and, on the main thread, shows them newest first without repeats.
 */
package com.lorrotro.playmusic.musicapp.screen.home

import android.preference.PreferenceManager
import android.view.View
import com.example.service.utils.AppPreferences
import com.lorrotro.playmusic.musicapp.databinding.FragmentHomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeFragment.loadRecentTracks() {
    context ?: return
    if (AppPreferences.instance == null) {
        AppPreferences.instance =
            AppPreferences().also {
                it.preferences = PreferenceManager.getDefaultSharedPreferences(requireContext().applicationContext)
            }
    }
    val result = AppPreferences.instance?.getRecentlyPlayedSongs() ?: mutableListOf()
    // Songs are appended, not replaced, so each call adds the stored list again; distinct() below
    // hides such repeats in the view.
    for (s in result) {
        songs.add(s)
    }
    withContext(Dispatchers.Main) {
        if (songs.isEmpty()) {
            binding.recentEmpty.visibility = View.VISIBLE
            binding.recentRecycler.visibility = View.GONE
        } else {
            // Example: the stored list [A, B, A, C] becomes [A, B, C] after distinct(), which
            // keeps first occurrences, and then [C, B, A] after reversed().
            playlistAdapter.filter("", songs.distinct().reversed())
            binding.recentEmpty.visibility = View.GONE
            binding.recentRecycler.visibility = View.VISIBLE
        }
    }
}
