/*
 * Wraps the app database's playlist DAO behind one lazily created shared instance, handling
 * favourites, title lookups, loading, inserting and deleting of playlists. Favourite membership
 * compares tracks by their media object's path, not by identity. Id lookups, deletion and loading
 * run in an async block on the IO dispatcher and are awaited, while the favourites and insert
 * methods call the DAO on the caller's thread.
 */
package com.example.service.utils

import android.content.Context
import com.example.service.database.AppDatabase
import com.example.service.model.Audio
import com.example.service.model.Playlist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class PlaylistManager(ctx: Context) {
    companion object {
        var instance: PlaylistManager? = null

        /**
         * The first call creates the instance from the application context rather than the given
         * one, and later calls return that same object.
         */
        fun getInstance(context: Context): PlaylistManager? {
            if (instance == null) instance = PlaylistManager(context.applicationContext)
            return instance
        }
    }

    val playlistDao = AppDatabase.getDatabase(ctx).playlistCommands()

    fun isFavourite(audio: Audio): Boolean {
        val playlist = playlistDao.getFavouritePlaylist()
        if (playlist.tracks.isNotEmpty()) {
            for (i in 0 until playlist.tracks.size) {
                // Returns true on the first track whose path equals the audio's path; two null
                // paths also count as a match.
                if (playlist.tracks[i].mediaObject?.path == audio.mediaObject?.path) {
                    println("checkIsFavourite 0: $audio")
                    println("checkIsFavourite 1: ${playlist.tracks[i]}")
                    return true
                }
                println("checkIsFavourite 0: $audio")
                println("checkIsFavourite 2: ${playlist.tracks[i]}")
            }
        }
        return false
    }

    suspend fun checkPlaylistNameExists(name: String): Boolean {
        try {
            val playlistsList = loadAllPlaylists()
            try {
                if (playlistsList.isNotEmpty()) {
                    for (i in playlistsList.indices) {
                        println("checkNameExists: $i and ${playlistsList[i]}")
                        // Titles must match exactly and case-sensitively, and any exception thrown
                        // while loading yields false.
                        if (playlistsList[i].title == name) return true
                    }
                    return false
                } else return false
            } catch (e: Exception) {
                return false
            }
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Each call builds a new IO scope and awaits it, so the caller suspends until the DAO returns.
     */
    suspend fun getPlaylistById(id: Int) = CoroutineScope(Dispatchers.IO).async {
        playlistDao.getPlaylistById(id)
    }.await()

    suspend fun deletePlaylistById(id: Int) = CoroutineScope(Dispatchers.IO).async {
        playlistDao.deletePlaylistById(id)
    }.await()

    suspend fun loadAllPlaylists(): List<Playlist> = CoroutineScope(Dispatchers.IO).async {
        playlistDao.getAllPlaylists()
    }.await()

    fun addPlaylist(title: String, tracks: List<Audio>) {
        val playlist = Playlist()
        playlist.title = title
        if (tracks.isNotEmpty()) {
            // With no tracks given, the playlist keeps the track list set by its constructor.
            playlist.tracks = ArrayList(tracks)
        }
        playlistDao.insert(playlist)
        println("addPlaylist: successfully")
    }

    fun addTrackToFavourites(music: Audio?) {
        val playlist = playlistDao.getFavouritePlaylist()
        // A null track still leads to an update of the unchanged favourites playlist.
        music?.let {
            playlist.tracks.add(it)
        }
        playlistDao.update(playlist)
    }

    fun removeTrackFromFavourites(audio: Audio) {
        val playlist = playlistDao.getFavouritePlaylist()
        // The loop walks backwards so removeAt does not shift indices that are still to be
        // checked, and every matching path is removed.
        for (i in playlist.tracks.size - 1 downTo 0) {
            if (playlist.tracks[i].mediaObject?.path == audio.mediaObject?.path) {
                playlist.tracks.removeAt(i)
            }
        }
        playlistDao.update(playlist)
    }
}
