/*
 * Keeps the bound MusicService in a process-wide object and drives its playing queue.
 * MusicServiceConnection sets and clears service, and unbindFromService also clears it when the
 * last recorded binding goes. openQueue and playShuffled first ask tryOpenQueue whether the list
 * equals the one already playing; if so, they only jump to the position. Otherwise the list is
 * copied into originalQueue and queue, optionally shuffled, played, and announced with a
 * queuechanged broadcast and update.
 */
package app.lifecycle

import android.content.Context
import android.content.ContextWrapper
import android.content.ServiceConnection
import android.util.Log
import com.example.service.model.Audio
import com.example.service.service.MusicService
import com.example.service.utils.AppPreferences
import com.google.gson.Gson
import java.io.File
import java.util.Collections
import java.util.Random
import java.util.WeakHashMap

object PlayerQueue {

    /**
     * Null while unbound. The methods below check it before use, except addToRecent, which throws
     * when it is null.
     */
    @JvmField
    var service: MusicService? = null

    /** The bindings made by MainActivity, by the context that bound. */
    @JvmField
    val mConnectionMap: MutableMap<Context, ServiceConnection> = WeakHashMap()

    /** Unbinds the connection made for [context] (or for a wrapper of it); the last one clears [service]. */
    @JvmStatic
    fun unbindFromService(context: Context) {
        // Matches the binding context itself or a ContextWrapper whose base is the given context;
        // with no match, nothing is unbound.
        val key = mConnectionMap.keys.firstOrNull { it == context || (it as? ContextWrapper)?.baseContext == context } ?: return
        val connection = mConnectionMap.remove(key) ?: return
        // Unbinds through the stored key, the context that made the binding, not through the
        // argument.
        key.unbindService(connection)
        if (mConnectionMap.isEmpty()) service = null
    }

    @JvmStatic
    fun getPlayingQueue(): ArrayList<Audio> {
        if (service != null) {
            return service!!.queue
        }
        return ArrayList()
    }

    fun playShuffled(queue: ArrayList<Audio>) {
        // Picks a uniform index in 0 until size; an empty list gets 0.
        val newPosition =
            if (queue.isEmpty()) 0 else Random().nextInt(queue.size)
        // A list equal to the playing one only jumps to the random index. Otherwise openQueue,
        // with startPlaying true, puts that track first and shuffles the rest: with five tracks
        // and pick 3, track 3 lands at index 0.
        if (!tryOpenQueue(
                newPosition,
                queue
            )
        ) {
            if (service != null) {
                openQueue(queue, newPosition, true)
            }
        }
    }


    @JvmStatic
    fun openQueue(queue: ArrayList<Audio>, position: Int, startPlaying: Boolean?) {
        // Equality is element-wise on the lists, so an equal copy counts as already playing.
        if (!tryOpenQueue(position, queue)) {
            val musicService = service
            // An empty list or an out-of-range position leaves the queues untouched, though the
            // shuffle-preference step below still runs.
            if (musicService != null && queue.isNotEmpty() && position >= 0 && position < queue.size) {
                println("openQueue: $queue")
                println("openQueue 1: $position")
                println("openQueue 2: true")
                // originalQueue keeps the caller's order; only queue may be reordered below.
                musicService.originalQueue = ArrayList(queue)
                musicService.queue = ArrayList(queue)
                var newPosition = position
                // Example: [A,B,C,D] at position 2 with startPlaying true becomes C followed by a
                // shuffle of A, B and D, played from index 0. With startPlaying false or null and
                // shuffleMode not 1, index 2 is played in order.
                if (startPlaying == true || musicService.shuffleMode == 1) {
                    // Keep the selected track first and shuffle the rest behind it
                    val listToShuffle = musicService.queue
                    if (listToShuffle.isNotEmpty()) {
                        if (newPosition >= 0) {
                            val current = listToShuffle[newPosition].also { listToShuffle.removeAt(newPosition) }
                            if (current is Audio) {
                                Collections.shuffle(listToShuffle)
                                listToShuffle.add(0, current)
                            }
                        } else {
                            Collections.shuffle(listToShuffle)
                        }
                    }
                    newPosition = 0
                }
                musicService.playAt(newPosition)
                musicService.sendBroadcastAction("com.example.musicapp.queuechanged")
                musicService.sendUpdate("com.example.musicapp.queuechanged")
            }
            if (service == null) {
                return
            }
            Log.d(
                "openQueue",
                "openQueue: " + AppPreferences.getInstance(service!!)
                    ?.let { it.preferences?.getBoolean("remember_shuffle", true) ?: false }
            )
            val appPreferences = AppPreferences.getInstance(service!!)
            if (appPreferences != null) {
                // The preference defaults to true when the key is missing and counts as false when
                // preferences are null; a null startPlaying never turns shuffle off here.
                if ((appPreferences.preferences?.getBoolean("remember_shuffle", true) ?: false)
                    && startPlaying == false
                ) {
                    service?.setShuffle(0)
                }
            }
        }
    }

    fun tryOpenQueue(position: Int, queue: ArrayList<Audio>): Boolean {
        println("tryToHandleOpenPlayingQueue: " + (getPlayingQueue() == queue))
        // While unbound the playing queue is an empty list, so an empty queue matches. It returns
        // true without playing anything, and openQueue then does nothing.
        if (getPlayingQueue() == queue) {
            try {
                // Errors from playAt are swallowed; the queue still counts as handled.
                service?.playAt(position)
            } catch (e: Exception) {
            }
            return true
        }
        return false
    }

    @JvmStatic
    fun toggleShuffle() {
        if (service != null) {
            // Mode 0 becomes 1; any other mode becomes 0.
            if (service!!.shuffleMode == 0) {
                service!!.setShuffle(1)
            } else {
                service!!.setShuffle(0)
            }
        }
    }

    /**
     * Removes every item whose media id matches, from both queues, and fixes the service's index
     * after each removal from the playing queue (the index points into that one only).
     */
    fun removeSong(song: Audio) {
        if (service != null) {
            // Removing from queue; the index only moves on when nothing was removed at it
            var i = 0
            while (i < service!!.queue.size) {
                // Items match by mediaObject id, so a song whose mediaObject or id is null also
                // removes every item whose id is null.
                if ((service!!.queue[i] as Audio).mediaObject?.id == song.mediaObject?.id) {
                    service!!.queue.removeAt(i)
                    service!!.updateIndexAfterRemoval(i)
                } else {
                    i++
                }
            }
            val originalQueue = service!!.originalQueue
            if (originalQueue != null) {
                // Removing from Original Queue
                var j = 0
                while (j < originalQueue.size) {
                    if ((originalQueue[j] as Audio).mediaObject?.id == song.mediaObject?.id) {
                        originalQueue.removeAt(j)
                    } else {
                        j++
                    }
                }
            }
            // Both notifications go out even when nothing matched.
            service!!.sendBroadcastAction("com.example.musicapp.queuechanged")
            service!!.sendUpdate("com.example.musicapp.queuechanged")
        }
    }

    fun removeMissingTracks() {
        if (service == null) return

        try {
            val queue = service!!.queue

            // Check if there's any missing/null file in the playing queue.
            // If yes, remove that track from the queue.
            var missingTrack: Audio? = null
            var trackIndex = 0
            for (i in queue.indices) {
                val audio = queue[i] as Audio
                // Only local files are checked; items marked online or without a path are kept.
                if (audio.mediaObject != null
                    && audio.mediaObject?.path != null
                    && !File(audio.mediaObject?.path!!).exists() && !audio.isOnline) {
                    missingTrack = audio
                    trackIndex = i
                    // Stops at the first missing file, so each call removes at most one track.
                    break
                }
            }
            if (missingTrack != null) {
                // Need to remove that track
                val playingCurrentlyPlayingTrack =
                    missingTrack.mediaObject?.path == service!!.getCurrentAudio().mediaObject?.path

                // Removing it
                queue.remove(missingTrack)
                // The original queue keeps its own order, without the missing track.
                service!!.originalQueue?.remove(missingTrack)

                println("originalPlayingQueue: " + service!!.originalQueue!!.joinToString())
                service!!.updateIndexAfterRemoval(trackIndex)

                // If it was the currently playing track, update next to proceed accordingly
                if (playingCurrentlyPlayingTrack) {
                    // Example: three tracks, with the missing one last at index 2. If the index is
                    // still 2 after removal, it is past the end of the two left, so playback wraps
                    // to the first track.
                    if (service!!.position >= service!!.queue.size) {
                        service!!.playAt(0)
                    } else {
                        service!!.playAt(service!!.position)
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are printed and not rethrown.
            e.printStackTrace()
        }
    }

    fun addToRecent(audio: Audio) {
        // Throws when unbound, since service is dereferenced with !!; missing preferences give an
        // empty list.
        val recentlyPlayedSongs = (AppPreferences.getInstance(service!!)?.getRecentlyPlayedSongs() ?: emptyList()).toMutableList()

        var alreadyPresent = false

        if (!recentlyPlayedSongs.isEmpty()) {
            for (recent in recentlyPlayedSongs) {
                // Songs are the same when their paths match; an already listed song keeps its
                // place, and the list is saved unchanged.
                if (recent.mediaObject?.path == audio.mediaObject?.path) {
                    alreadyPresent = true
                    break
                }
            }
        }

        if (!alreadyPresent) {
            recentlyPlayedSongs.add(audio)

            // Keeps the four newest: [a,b,c,d] plus e becomes [b,c,d,e].
            if (recentlyPlayedSongs.size > 4) {
                recentlyPlayedSongs.removeAt(0)
            }
        }

        val appPreferences = AppPreferences.getInstance(service!!)
        if (appPreferences != null) {
            // The whole list is stored as one Gson JSON string; apply writes it asynchronously.
            val json = Gson().toJson(recentlyPlayedSongs)

            val editor = appPreferences.preferences?.edit()
            editor?.putString("RECENTLY_PLAYED_SONGS", json)
            editor?.apply()
        }
    }
}
