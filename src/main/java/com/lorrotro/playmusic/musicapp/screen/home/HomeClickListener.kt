/*
 * One click listener class serves several controls on HomeFragment, and the action number fixed at
 * construction picks the behavior. 0 opens the playback bottom sheet, 1 switches MainActivity to
 * the tab screen, and 2 opens the playlist detail screen. Any other value opens the add-song
 * screen. Every branch except 1 checks that the fragment is added and has a context before using
 * it.
 */
package com.lorrotro.playmusic.musicapp.screen.home

import android.content.Intent
import android.view.View
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.ActivityMainBinding
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.screen.bottom.PlaybackBottomSheet
import com.lorrotro.playmusic.musicapp.screen.playlist.AddSongPlaylistActivity
import com.lorrotro.playmusic.musicapp.screen.playlist.detail.DetailPlaylistActivity

/**
 * Both values are fixed for the listener's lifetime, so each control needs its own instance.
 */
class HomeClickListener(private val fragment: HomeFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Both checks keep requireContext from throwing when the fragment is detached.
                if (fragment.isAdded && fragment.context != null) {
                    PlaybackBottomSheet(fragment.requireContext()).show()
                }
            }
            1 -> {
                // There is no isAdded guard here; requireActivity throws if the fragment is
                // detached, and the cast requires the host to be MainActivity.
                val activity = fragment.requireActivity() as MainActivity
                activity.replaceFragment(HomeTabFragment())
                // The fragment is replaced first, then the bottom navigation selection is updated
                // to match.
                activity.binding.bottomNavigation.selectedItemId =
                    R.id.nav_tab
            }
            2 -> {
                if (fragment.isAdded) {
                    if (fragment.context != null) {
                        val intent = Intent(fragment.requireContext(), DetailPlaylistActivity::class.java)
                        // The detail screen reads static fields that are set before it starts. A
                        // playlistId of -1 combined with openedFromPlaylist true is what this click passes
                        // in.
                        DetailPlaylistActivity.playlistId = -1
                        DetailPlaylistActivity.openedFromPlaylist = true
                        fragment.startActivity(intent)
                    }
                }
            }
            else -> {
                // Handles 3 and every other value, including negatives.
                if (fragment.isAdded) {
                    if (fragment.context != null) {
                        val intent = Intent(fragment.requireContext(), AddSongPlaylistActivity::class.java)
                        // Only playlistId is set here, so any openedFromPlaylist value left from an earlier
                        // launch stays in place.
                        DetailPlaylistActivity.playlistId = -1
                        fragment.startActivity(intent)
                    }
                }
            }
        }
    }
}
