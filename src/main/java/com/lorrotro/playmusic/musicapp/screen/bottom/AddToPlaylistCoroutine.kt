/*
 * Adds songs to a stored playlist found by id, then reports the result on the main thread. run
 * makes sure the shared PlaylistManager singleton exists and looks up the playlist. It then picks
 * a path from the owning SongPickerSheet: if selectedSongs is empty, it adds the single
 * selectedAudio unless the playlist already has it; otherwise it appends every selected song. The
 * outcome is kept in a BooleanRef and passed to PlaylistUpdateCoroutine, which shows a toast,
 * broadcasts and dismisses the sheet.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import android.content.Context
import com.example.service.utils.PlaylistManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddToPlaylistCoroutine(
    private val context: Context,
    private val id: Int,
    private val owner: SongPickerSheet
) {
    suspend fun run() {
        // The singleton is created on demand from the application context rather than the sheet's
        // context. The same check is repeated at the start of each branch below.
        if (PlaylistManager.instance == null) {
            val appContext = context.applicationContext
            PlaylistManager.instance = PlaylistManager(appContext)
        }
        // A null playlist skips the work in both branches below, so success ends up false in
        // either case.
        val playlist = PlaylistManager.instance?.getPlaylistById(id)

        // Print playlist info
        println("BottomSheetAddPlaylist: $id $playlist")
        // Starts true; each branch sets it false when nothing was saved.
        val success = Ref.BooleanRef().apply { element = true }
        if (owner.selectedSongs.isEmpty()) {
            if (PlaylistManager.instance == null) {
                val appContext = context.applicationContext
                PlaylistManager.instance = PlaylistManager(appContext)
            }
            val playlistManager = PlaylistManager.instance
            var added = false
            if (playlistManager != null) {
                val song = owner.selectedAudio
                if (playlist != null) {
                    try {
                        val tracks = playlist.tracks
                        if (tracks != null) {
                            // Check if the song already exists in the playlist
                            var exists = false
                            // Compares with Audio's equals. For example, with tracks [a, b] and
                            // song b, the loop stops at index 1 and nothing is added, so the
                            // caller sees false.
                            for (i in 0 until tracks.size) {
                                if (playlist.tracks[i] == song) {
                                    exists = true
                                    break
                                }
                            }
                            // Add the song to the playlist if it doesn't exist
                            if (!exists) {
                                // If no single song was set, song!! throws. The catch below logs
                                // the exception and added stays false.
                                playlist.tracks.add(song!!)
                                // The save runs in its own IO coroutine. run does not wait for it,
                                // so added becomes true before the write has finished.
                                CoroutineScope(Dispatchers.IO).launch {
                                    playlistManager.playlistDao.update(playlist)
                                }
                                added = true
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            success.element = added
        } else {
            // Adds all selected songs to the playlist and saves it.
            if (PlaylistManager.instance == null) {
                val appContext = context.applicationContext
                PlaylistManager.instance = PlaylistManager(appContext)
            }
            val playlistManager = PlaylistManager.instance
            success.element = false
            if (playlistManager != null) {
                val songs = owner.selectedSongs
                if (playlist != null) {
                    try {
                        // This path does not check for duplicates. It calls update directly, and
                        // success turns true only if neither call throws.
                        playlist.tracks.addAll(songs)
                        playlistManager.playlistDao.update(playlist)
                        success.element = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // The result step shows toasts and dismisses a dialog, so it runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            PlaylistUpdateCoroutine(success, context, owner).run()
        }
    }

}
