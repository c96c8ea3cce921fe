/*
 * Handles the artist screen's button clicks, picking the behaviour by the action code given at
 * construction. Code 0 closes the screen, 1 opens the artist bottom sheet, 2 scrolls the song list
 * to the top, 3 starts the queue from the artist's songs, 4 shuffles them, and any other code (the
 * activity passes 5) opens the sort dialog. ArtistActivity creates one instance per button, and
 * each instance reads and writes that activity's songs, adapter, binding and static playState.
 */
package com.lorrotro.playmusic.musicapp.screen.artist

import android.content.Intent
import android.view.View
import com.example.service.model.Audio
import com.example.service.utils.DisplayMode
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.bottom.MediaBottomSheet
import com.lorrotro.playmusic.musicapp.screen.dialog.SortDialog
import app.lifecycle.PlayerQueue

class ArtistActionListener
constructor(
    activity: ArtistActivity,
    action: Int
) : View.OnClickListener {
    val action: Int
    val activity: ArtistActivity

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.finish()
                // Uses the same transition as the empty-artist exit in ArtistActivity.loadArtist.
                activity.overridePendingTransition(
                    R.anim.zoom_enter,
                    R.anim.slide_out_bottom
                )
            }

            1 -> {
                val mediaBottomSheet = MediaBottomSheet(
                    activity,
                    DisplayMode.ARTIST
                )
                // tracks is typed Any; loadArtist sets it to the full song list, and before that
                // it is still the initial empty list, so the cast works either way.
                mediaBottomSheet.bindArtist(
                    0,
                    activity.tracks as List<Any>,
                    ArtistActivity.artist
                )
                mediaBottomSheet.show()
            }

            3 -> {
                // The queue gets its own copy of songs, starting at index 0.
                PlayerQueue.openQueue(
                    ArrayList(activity.songs),
                    0,
                    null
                )
            }

            4 -> {
                ArtistActivity.playState = 1
                val listOfSong = activity.songs
                // The player gets a copy, so clearing songs below doesn't empty the list just
                // handed to it.
                PlayerQueue.playShuffled(
                    ArrayList(listOfSong)
                )
                val shuffleIcon: Int
                // playState was set to 1 just above, so this branch picks the active shuffle icon.
                if (ArtistActivity.playState == 0) {
                    shuffleIcon = R.drawable.ic_shuffle_off
                } else {
                    shuffleIcon = R.drawable.ic_shuffle_active_bar
                }
                activity.binding.playerBar.btnShuffle.setImageResource(
                    shuffleIcon
                )
                // The replace gives the same action string that ArtistActivity.onStart registers
                // its receiver for, so this screen hears its own change.
                activity.sendBroadcast(
                    Intent(
                        "com.example.musicapp.playstatechanged".replace(
                            "com.example.musicapp",
                            "lorrotro.mp3player.playmusic.musicplayer"
                        )
                    )
                )
                // songs is refilled in place with the player's order, so the list on screen
                // matches what will play; the cast needs getPlayingQueue to return an ArrayList.
                val listOfSong2 = PlayerQueue.getPlayingQueue() as ArrayList<Audio>
                listOfSong.clear()
                listOfSong.addAll(listOfSong2)
                val songAdapter = activity.songAdapter

                songAdapter.setItems(
                    listOfSong2
                )
            }

            2 -> {
                activity.binding.artistData
                    .smoothScrollToPosition(0)

            }

            else -> {
                val sortDialog = SortDialog(
                    activity,
                    false
                )
                sortDialog.show()
            }
        }
    }

    init {
        this.activity = activity
        this.action = action
    }
}
