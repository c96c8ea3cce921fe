/*
 * Routes broadcast intents to one screen, picked by the integer kind given at construction, and
 * refreshes or reloads that screen according to the intent's action. Each kind from 8 to 20 casts
 * target to one screen type, so kind and target must match when the receiver is built; a mismatch
 * throws ClassCastException, and any other kind is ignored. Kind 10 also deletes or renames audio
 * entries in MediaStore and announces the change with an ACTION_FINISH_DOWNLOAD broadcast, which
 * kinds 8, 9, 13 to 16, 18 and 20 react to by reloading. MainActivity.restartRequested is shared
 * state: kind 10 clears it on ACTION_RECREATE and kind 11 skips loading while it is true.
 */
package app.receiver

import android.app.RecoverableSecurityException
import android.content.BroadcastReceiver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.IntentSenderRequest
import app.lifecycle.MediaQueries
import app.lifecycle.PlayerQueue
import com.example.service.utils.AudioCacheCleanTask
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.screen.album.AlbumActivity
import com.lorrotro.playmusic.musicapp.screen.artist.ArtistActivity
import com.lorrotro.playmusic.musicapp.screen.artist.setCount
import com.lorrotro.playmusic.musicapp.screen.base.BaseActivity2
import com.lorrotro.playmusic.musicapp.screen.base.removeMissingTracks
import com.lorrotro.playmusic.musicapp.screen.bottom.PlaylistBottomSheet
import com.lorrotro.playmusic.musicapp.screen.bottom.PlaybackBottomSheet
import com.lorrotro.playmusic.musicapp.screen.home.AlbumFragment
import com.lorrotro.playmusic.musicapp.screen.home.ArtistFragment
import com.lorrotro.playmusic.musicapp.screen.home.HomeFragment as PlaylistHomeFragment
import com.lorrotro.playmusic.musicapp.screen.home.ReloadSongsCoroutine
import com.lorrotro.playmusic.musicapp.screen.home.HomeTabFragment as SongListFragment
import com.lorrotro.playmusic.musicapp.screen.player.updateFavouriteAfterDelay
import com.lorrotro.playmusic.musicapp.screen.player.PlayerActivity
import com.lorrotro.playmusic.musicapp.screen.playing_queue.PlayingQueueActivity
import com.lorrotro.playmusic.musicapp.screen.playlist.PlaylistActivity
import com.lorrotro.playmusic.musicapp.screen.playlist.detail.delayedRefresh
import com.lorrotro.playmusic.musicapp.screen.playlist.detail.DetailPlaylistActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * kind selects the branch that onReceive runs and target is the object that branch casts and
 * updates; both are fixed for the receiver's lifetime.
 */
class BroadcastRouter(
    val kind: Int,
    val target: Any,
) : BroadcastReceiver() {
    /**
     * Only the branch for kind runs and there is no else branch. Work launched in coroutines uses
     * a new scope for each broadcast and keeps running after onReceive returns.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            // intent!! throws NullPointerException on a null intent here, unlike the kinds that
            // read intent?.action.
            8 -> {
                val action = intent!!.action
                target as AlbumActivity
                // The let destructures the three strings and replaces the prefix in the first, so
                // the list holds a single entry,
                // "lorrotro.mp3player.playmusic.musicplayer.playstatechanged". The plain
                // "com.example.musicapp.playstatechanged" that kinds 10 and 17 match does not pass
                // this test.
                if (action in listOf(
                        "com.example.musicapp.playstatechanged",
                        "com.example.musicapp",
                        "lorrotro.mp3player.playmusic.musicplayer"
                    ).let { (name, prefix, appPrefix) -> listOf(name.replace(prefix, appPrefix)) }
                ) {
                    target.songAdapter.refresh()
                }
                // Kind 10 sends this action after a delete or rename, so the album reloads after
                // those edits.
                if (action == "ACTION_FINISH_DOWNLOAD") {
                    target.refreshAlbum()
                }
            }

            9 -> {
                // A null intent gives a null action, which matches neither test below, so nothing
                // happens.
                val action = intent?.action
                target as ArtistActivity

                if (action in listOf(
                        "com.example.musicapp.playstatechanged",
                        "com.example.musicapp",
                        "lorrotro.mp3player.playmusic.musicplayer"
                    ).let { (name, prefix, appPrefix) -> listOf(name.replace(prefix, appPrefix)) }
                ) {

                    target.songAdapter.refresh()
                    // albums is cast to List<*> only to read its size, and the count is handed to
                    // setCount after the song list refresh.
                    val count = (target.albums as List<*>).size
                    target.albumAdapter.setCount(count)
                }


                if (action == "ACTION_FINISH_DOWNLOAD") {
                    target.loadArtist()
                }
            }

            10 -> {
                // Actions not listed here have no effect. Each case casts target itself, so a
                // mismatched target fails only for the actions that are handled.
                when (intent!!.action) {

                    "com.example.musicapp.metachanged" -> {
                        target as BaseActivity2<*>
                        target.onPlaybackChanged()
                    }

                    "com.example.musicapp.playstatechanged" -> {
                        target as BaseActivity2<*>
                        target.onPlaybackChanged()
                    }

                    "ACTION_RECREATE" -> {
                        target as BaseActivity2<*>
                        // Cleared before recreate so that kind 11 receivers stop skipping their
                        // playlist loads.
                        MainActivity.restartRequested = false
                        target.recreate()
                    }


                    // Handle file deletion request
                    "ACTION_DELETE_FILE" -> {
                        target as BaseActivity2<*>

                        try {
                            // The KEY_ID_SONG extra is treated as a path here: it is compared with
                            // each song's path.
                            val data = intent.getStringExtra("KEY_ID_SONG")
                            val mediaCursorDAO = MediaQueries.getSongs(target)
                            // find returns the first song whose path equals the extra. If nothing
                            // matches, or any song has a null mediaObject, a !! throws; the outer
                            // catch prints it, so nothing is deleted and no broadcast is sent.
                            val mediaObject =
                                mediaCursorDAO.find { it.mediaObject!!.path == data }
                            val mediaObject1 = mediaObject?.mediaObject!!
                            // The MediaStore id is narrowed to Int here and widened back to Long
                            // when the content URI is built.
                            val id = mediaObject1.id.toInt()
                            // Android 11+ requires system confirmation for deletion
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                                // A single URI: EXTERNAL_CONTENT_URI with the id appended as its
                                // last path segment.
                                val uris: Collection<Uri> = listOf(
                                    ContentUris.withAppendedId(
                                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                        id.toLong()
                                    )
                                )

                                // createDeleteRequest does not delete anything. It returns a
                                // PendingIntent whose sender shows the system confirmation, and
                                // the removal happens only if the user accepts; the result reaches
                                // deleteRequestLauncher's callback.
                                val pi = MediaStore.createDeleteRequest(
                                    target.contentResolver,
                                    uris.toList()
                                )

                                // Launch system delete confirmation dialog
                                target.deleteRequestLauncher.launch(
                                    IntentSenderRequest.Builder(
                                        pi.intentSender
                                    ).build()
                                )

                            } else {
                                // Older Android versions handle deletion directly
                                try {
                                    val fileToDelete = ContentUris.withAppendedId(
                                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                        id.toLong()
                                    )
                                    // An error from the direct delete or the cache clean is
                                    // printed and ends here: nothing is pruned or reported as
                                    // deleted.
                                    target.contentResolver.delete(fileToDelete, null, null)

                                    // Runs only if the direct delete did not throw.
                                    val mAudioCacheClean = AudioCacheCleanTask(target, mediaObject1.id)
                                    mAudioCacheClean.execute()
                                } catch (e: Exception) { e.printStackTrace(); return }

                                // Pruning happens only on this pre-R path. The queue is pruned
                                // synchronously first, then the target's own list on an IO
                                // coroutine that is not awaited.
                                PlayerQueue.removeMissingTracks()

                                CoroutineScope(Dispatchers.IO).launch {
                                    target.removeMissingTracks()
                                }
                            }

                            // Sent on both paths when no exception escaped. On R and above it goes
                            // out right after the confirmation dialog is launched, before the user
                            // has answered.
                            target.sendBroadcast(Intent("ACTION_FINISH_DOWNLOAD"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }


                    // Handle file rename request
                    "ACTION_RENAME_FILE" -> {
                        target as BaseActivity2<*>
                        // If an extra is missing, the id defaults to 0 and the path and name
                        // default to empty strings, and these values are written as they are.
                        val id = intent.getIntExtra("KEY_ID_SONG", 0)
                        val pathSong = intent.getStringExtra("KEY_PATH_SONG") ?: ""
                        val nameSong = intent.getStringExtra("KEY_NAME_SONG") ?: ""
                        try {
                            val fileToRename = ContentUris.withAppendedId(
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                id.toLong()
                            )

                            // Update file path and name in MediaStore
                            val updateValues = ContentValues()
                            // DATA receives the new full path and DISPLAY_NAME the new file name.
                            updateValues.put(MediaStore.MediaColumns.DATA, pathSong)
                            updateValues.put(MediaStore.MediaColumns.DISPLAY_NAME, nameSong)
                            // The returned row count is ignored, so the finish broadcast follows
                            // any update that did not throw, even one that changed no rows.
                            target.contentResolver.update(
                                fileToRename,
                                updateValues,
                                null,
                                null
                            )

                            target.sendBroadcast(Intent("ACTION_FINISH_DOWNLOAD"))

                        } catch (e: SecurityException) {
                            // Some Android versions require user permission to rename files
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {

                                try {
                                    // A plain SecurityException fails this cast, and the
                                    // ClassCastException is only logged by the inner catch.
                                    val securityException = e as RecoverableSecurityException
                                    val requestIntent =
                                        securityException.userAction.actionIntent

                                    // Launch system permission dialog
                                    target.startIntentSenderForResult(
                                        requestIntent.intentSender,
                                        301,
                                        null,
                                        0, 0, 0, null
                                    )

                                    // Runs as soon as the permission dialog is launched, before
                                    // the user grants access. The rename itself is not retried in
                                    // this receiver, and request code 301 identifies the result.
                                    PlayerQueue.removeMissingTracks()
                                } catch (ex: Exception) {
                                    Log.d("DEBUG22", ex.toString())
                                }
                            }
                        }
                    }

                }
            }

            11 -> {
                target as PlaylistBottomSheet
                // Skipped while a restart is pending; kind 10 clears the flag on ACTION_RECREATE.
                // loadPlaylistData then runs on an IO thread.
                if (!MainActivity.restartRequested) {
                    CoroutineScope(Dispatchers.IO).launch {
                        target.loadPlaylistData()
                    }
                }
            }

            12 -> {
                target as PlaybackBottomSheet
                // Runs for every delivered broadcast, whatever its action, and never reads the
                // intent.
                target.updatePlaybackViews()
            }

            13 -> {
                val action = intent?.action
                target as AlbumFragment

                if (action in listOf(
                        "com.example.musicapp.playstatechanged",
                        "com.example.musicapp",
                        "lorrotro.mp3player.playmusic.musicplayer"
                    ).let { (name, prefix, appPrefix) -> listOf(name.replace(prefix, appPrefix)) }
                ) {

                    // On the play-state action the current album count is passed to refreshItem.
                    val count = target.albums.size
                    target.adapter.refreshItem(count)
                }

                // isAdded keeps a fragment that is no longer attached to its activity from
                // reloading.
                if (action == "ACTION_FINISH_DOWNLOAD" && target.isAdded) {
                    target.onStateChanged(true)
                }
            }

            14 -> {
                val action = intent?.action
                target as ArtistFragment

                if (action in listOf(
                        "com.example.musicapp.playstatechanged",
                        "com.example.musicapp",
                        "lorrotro.mp3player.playmusic.musicplayer"
                    ).let { (name, prefix, appPrefix) -> listOf(name.replace(prefix, appPrefix)) }
                ) {
                    target.adapter.refresh()
                }
                // Same attachment check as kind 13.
                if (action == "ACTION_FINISH_DOWNLOAD" && target.isAdded) {
                    target.onStateChanged(true)
                }
            }

            15 -> {
                val action = intent?.action
                println("HomeFragment: $action")
                target as PlaylistHomeFragment


                // The reload and the adapter refresh test different strings, so one broadcast
                // triggers at most one of them.
                if (action == "ACTION_FINISH_DOWNLOAD") {
                    target.reloadPlaylists()
                }

                if (action in listOf(
                        "com.example.musicapp.playstatechanged",
                        "com.example.musicapp",
                        "lorrotro.mp3player.playmusic.musicplayer"
                    ).let { (name, prefix, appPrefix) -> listOf(name.replace(prefix, appPrefix)) }
                ) {
                    target.playlistAdapter.refresh()
                }
            }

            16 -> {
                val action: String? = intent?.action

                target as SongListFragment
                if (action in listOf(
                        "com.example.musicapp.playstatechanged",
                        "com.example.musicapp",
                        "lorrotro.mp3player.playmusic.musicplayer"
                    ).let { (name, prefix, appPrefix) -> listOf(name.replace(prefix, appPrefix)) }
                ) {
                    target.songAdapter.refresh()
                }

                if (action == "ACTION_FINISH_DOWNLOAD") {
                    CoroutineScope(Dispatchers.Main).launch {
                        // ReloadSongsCoroutine is built with the fragment and then invoked with
                        // the launched coroutine's scope, on the main dispatcher.
                        ReloadSongsCoroutine(target)(this)
                    }
                }
            }

            17 -> {
                // Matches the plain com.example.musicapp action names, not the rewritten one used
                // by kinds 8, 9 and 13 to 16, 18 and 20.
                val action: String? = intent!!.action
                println("PlayerActivity intent.action: $action")
                target as PlayerActivity
                when (action) {
                    "com.example.musicapp.metachanged" -> {
                        target.updatePlayerUi()
                    }

                    "com.example.musicapp.playstatechanged" -> {
                        target.updatePlayerUi()
                    }

                    // Reset and restart the rotation animation
                    "com.example.musicapp.newsongchanged" -> {
                        // The animator is cancelled before the rotation is set to 0, so a running
                        // animation cannot overwrite the reset. After the reset it is started
                        // again.
                        target.getRotationAnimator().cancel()

                        target.binding.imgArt.rotation = 0f

                        target.getRotationAnimator().start()
                    }


                    "ACTION_UPDATE_DATA_PLAYLIST" -> {
                        // updateFavouriteAfterDelay runs on an IO thread, off the caller.
                        CoroutineScope(Dispatchers.IO).launch {
                            target.updateFavouriteAfterDelay()
                        }
                    }
                }
            }

            18 -> {
                val action: String? = intent!!.action
                println("onReceive: $action")
                // Accepts either the rewritten play-state action from kind 8 or
                // ACTION_FINISH_DOWNLOAD. The cast happens only after one of them matches.
                if (action in listOf(
                        "com.example.musicapp.playstatechanged",
                        "com.example.musicapp",
                        "lorrotro.mp3player.playmusic.musicplayer"
                    ).let { (name, prefix, appPrefix) -> listOf(name.replace(prefix, appPrefix)) }
                    || action == "ACTION_FINISH_DOWNLOAD"
                ) {
                    target as PlayingQueueActivity
                    // loadQueue is launched and not awaited, so the two UI calls below run right
                    // away against the data the activity already holds.
                    CoroutineScope(Dispatchers.IO).launch {
                        target.loadQueue()
                    }

                    target.updateQueueInfo(target.isPlaying)
                    target.adapter.notifyDataSetChanged()

                }
            }

            19 -> {
                val action: String? = intent?.action
                // Only this action is handled, and the cast sits inside the test, so other actions
                // never touch target.
                if (action == "ACTION_UPDATE_DATA_PLAYLIST") {
                    target as PlaylistActivity
                    target.adapter.refresh()
                    target.loadPlaylists()
                }
            }

            20 -> {
                val action: String? = intent?.action
                target as DetailPlaylistActivity
                if (action in listOf(
                        "com.example.musicapp.playstatechanged",
                        "com.example.musicapp",
                        "lorrotro.mp3player.playmusic.musicplayer"
                    ).let { (name, prefix, appPrefix) -> listOf(name.replace(prefix, appPrefix)) }
                ) {
                    target.songAdapter.refresh()
                }
                // Both actions lead to the same delayedRefresh, launched on the main dispatcher,
                // whether or not the play-state test above also matched.
                if (action in listOf(
                        "ACTION_FINISH_DOWNLOAD",
                        "ACTION_UPDATE_DATA_PLAYLIST"
                    )
                ) {
                    CoroutineScope(Dispatchers.Main).launch {
                        delayedRefresh(target)
                    }
                }
            }

        }
    }
}
