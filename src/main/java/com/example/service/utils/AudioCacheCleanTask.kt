/*
 * Deletes every trace of one media id in the background. The serialized ArrayList of Audio in the
 * private file KEY_AUDIO_CACHE is read, filtered and written back only when something was removed,
 * and this pass runs twice, the second time on what the first left on disk. Then a coroutine on
 * Dispatchers.IO strips the id from each stored playlist, saving only the changed ones, and from
 * the player queue. doInBackground returns without waiting for that coroutine.
 */
package com.example.service.utils

import android.content.Context
import android.os.AsyncTask
import app.lifecycle.PlayerQueue
import com.example.service.model.Audio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Removes entry with [mediaId] from the audio cache, from all playlists and from the active queue.
 */
class AudioCacheCleanTask(private val context: Context, private val mediaId: String) : AsyncTask<Void, Void, Void>() {

    override fun doInBackground(vararg params: Void?): Void? {
        try {
            //step 1
            //Remove song from the audio cache
            var audioCache: ArrayList<Audio>? = null
            // Counts matches so the file is rewritten only when the list actually changed.
            var removedFromCache = 0
            try {
                val fileIn: FileInputStream =
                    context.openFileInput("KEY_AUDIO_CACHE")
                fileIn.use {
                    val fileInStream = ObjectInputStream(fileIn)
                    audioCache =
                        fileInStream.readObject() as ArrayList<Audio>?
                    fileInStream.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (audioCache != null && !audioCache.isEmpty()) {
                // Walks from the last index down, so earlier indices stay in range as the list
                // shrinks. Example: cache [A, B, A] with mediaId equal to A's id gives [B] and
                // removedFromCache 2, so the file is rewritten.
                for (u in audioCache.size - 1 downTo 0) {
                    val audioCacheItem = audioCache.get(u)
                    if (audioCacheItem.mediaObject?.id == mediaId) {
                        audioCache.remove(audioCacheItem)
                        removedFromCache++
                    }
                }
            }
            // With no match, or with an unreadable file, nothing is written and the file stays as
            // it was.
            if (removedFromCache > 0) {
                try {
                    val fileOut: FileOutputStream = context.openFileOutput(
                        "KEY_AUDIO_CACHE",
                        Context.MODE_PRIVATE
                    )
                    fileOut.use {
                        val objectOut = ObjectOutputStream(fileOut)
                        objectOut.writeObject(audioCache)
                        fileOut.flush()
                        objectOut.close()
                    }
                } catch (e: Exception) {
                    // A cache left half written could not be read again, so it goes.
                    context.deleteFile("KEY_AUDIO_CACHE")
                    e.printStackTrace()
                }
            }

            //step 2
            //Read the audio cache again and remove the song once more
            var rereadCacheObject: Any? = null
            // Same counting rule as step 1, applied to the reread list.
            var removedOnReread = 0
            try {
                val fileIn: FileInputStream =
                    context.openFileInput("KEY_AUDIO_CACHE")
                fileIn.use {
                    val fileInStream = ObjectInputStream(fileIn)
                    rereadCacheObject =
                        fileInStream.readObject()
                    fileInStream.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A missing or unreadable cache skips step 2 as well.
            val rereadCache = rereadCacheObject as ArrayList<Audio>?
            if (rereadCache != null && !rereadCache.isEmpty()) {
                for (u in rereadCache.size - 1 downTo 0) {
                    val rereadCacheItem = rereadCache.get(u)
                    if (rereadCacheItem.mediaObject?.id == mediaId) {
                        rereadCache.remove(rereadCacheItem)
                        removedOnReread++
                    }
                }
            }
            if (removedOnReread > 0) {
                try {
                    val fileOut: FileOutputStream = context.openFileOutput(
                        "KEY_AUDIO_CACHE",
                        Context.MODE_PRIVATE
                    )
                    fileOut.use {
                        val objectOut = ObjectOutputStream(fileOut)
                        objectOut.writeObject(rereadCache)
                        fileOut.flush()
                        objectOut.close()
                    }
                } catch (e: Exception) {
                    // A cache left half written could not be read again, so it goes.
                    context.deleteFile("KEY_AUDIO_CACHE")
                    e.printStackTrace()
                }
            }

            //step 3
            //Remove song from every playlist and from the playing queue
            CoroutineScope(Dispatchers.IO).launch {
                // With no playlists loaded the coroutine ends at once and the queue is left alone.
                var playlistsList = PlaylistManager.getInstance(context)?.loadAllPlaylists()
                    ?: return@launch

                for (i in playlistsList.indices) {
                    val playlist = playlistsList.get(i)
                    var removedFromPlaylists = 0
                    // A fresh count per playlist decides whether that playlist alone is saved.
                    for (j in playlist.tracks.size - 1 downTo 0) {
                        val audio = playlist.tracks[j]
                        if (audio.mediaObject!!.id.equals(mediaId)) {
                            playlist.tracks.remove(audio)
                            removedFromPlaylists++
                        }
                    }
                    // Only playlists that lost a track are written back through the DAO.
                    if (removedFromPlaylists > 0) {
                        PlaylistManager.getInstance(context)
                            ?.playlistDao?.update(playlist)
                    }
                }

                // Without a running service the queue counts as empty and no queue cleanup runs.
                var queue = PlayerQueue.service?.queue ?: arrayListOf()
                if (queue.isNotEmpty()) {
                    // The queue is iterated in reverse because removeSong may shrink the list
                    // while the loop runs; it takes every copy at once, so indices past the new
                    // end are skipped.
                    for (i in queue.size - 1 downTo 0) {
                        val audio = queue.getOrNull(i) ?: continue
                        if (audio.mediaObject?.id == mediaId) {
                            PlayerQueue.removeSong(audio)
                        }
                    }
                    // Runs once after all matching songs are gone, and only when the queue started
                    // non-empty.
                    PlayerQueue.removeMissingTracks()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The task has no result; any work done in the coroutine may still be running at this
        // point.
        return null
    }
}
