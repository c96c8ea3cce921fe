package app.receiver

import android.app.RecoverableSecurityException
import android.content.BroadcastReceiver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.util.Log
import androidx.activity.result.IntentSenderRequest
import app.lifecycle.MediaQueries
import app.lifecycle.PlayerQueue
import audio.AudioOutputMonitor
import audio.AudioOutputState
import com.example.service.utils.AudioCacheCleanTask
import com.google.android.gms.ads.internal.util.zzci
import com.google.android.gms.ads.internal.util.zzs
import com.google.android.gms.internal.ads.h5
import com.google.android.gms.internal.ads.zzawi
import com.google.android.gms.internal.ads.zzayi
import com.google.android.gms.internal.ads.zzflb
import com.google.android.gms.internal.ads.zzpb
import com.google.android.gms.internal.ads.zzpg
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.screen.album.AlbumActivity
import com.lorrotro.playmusic.musicapp.screen.artist.ArtistActivity
import com.lorrotro.playmusic.musicapp.screen.base.BaseActivity2
import com.lorrotro.playmusic.musicapp.screen.base.RemoveMissingTracksCoroutine
import com.lorrotro.playmusic.musicapp.screen.bottom.PlaylistBottomSheet
import com.lorrotro.playmusic.musicapp.screen.bottom.PlaybackBottomSheet
import com.lorrotro.playmusic.musicapp.screen.bottom.PlaylistDataLoader
import com.lorrotro.playmusic.musicapp.screen.home.AlbumFragment
import com.lorrotro.playmusic.musicapp.screen.home.ArtistFragment
import com.lorrotro.playmusic.musicapp.screen.home.PlaylistHomeFragment
import com.lorrotro.playmusic.musicapp.screen.home.ReloadOnLoginCoroutine
import com.lorrotro.playmusic.musicapp.screen.home.SongListFragment
import com.lorrotro.playmusic.musicapp.screen.player.FavouriteUpdateContinuation
import com.lorrotro.playmusic.musicapp.screen.player.PlayerActivity
import com.lorrotro.playmusic.musicapp.screen.playing_queue.LoadQueueCoroutine
import com.lorrotro.playmusic.musicapp.screen.playing_queue.PlayingQueueActivity
import com.lorrotro.playmusic.musicapp.screen.playlist.PlaylistActivity
import com.lorrotro.playmusic.musicapp.screen.playlist.detail.DelayedRefreshCoroutine
import com.lorrotro.playmusic.musicapp.screen.playlist.detail.DetailPlaylistActivity
import concurrency.CoroutineLauncher
import databinding.PlayerBinding
import dispatch.MainDispatchers
import listener.BroadcastListener
import platform.AndroidVersion
import platform.NetworkStatusNotifier
import scheduling.IoDispatcher

/**
 * One receiver class for many registrations: kind selects the branch and target is cast to the
 * type that branch expects, so a kind paired with the wrong target fails with ClassCastException
 * on the first broadcast.
 */
class BroadcastRouter(
    val kind: Int,
    val target: Any,
) : BroadcastReceiver() {
    /**
     * Both parameters are nullable, but several branches use !! on intent or context and will
     * throw when either is null.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                if (intent != null) {
                    (target as ClassTypeKeyInterface).handleIntent(intent)
                }
            }

            1 -> (target as BroadcastListener).onBroadcast()
            2 -> {
                val registry = target as zzci
                synchronized(registry) {
                    // Collect the registered receivers whose filter matches the action
                    val list = ArrayList<BroadcastReceiver>()
                    for (entry in registry.b.entries) {
                        // intent!! is evaluated once per entry, so a null intent only throws when
                        // the registry has at least one entry.
                        if ((entry.value as IntentFilter).hasAction(intent!!.action)) {
                            list.add(entry.key as BroadcastReceiver)
                        }
                    }
                    // The matches are copied into a list before dispatch, so the receivers run
                    // after the filter scan is complete and never while the entries are being
                    // iterated; the registry lock is still held during each onReceive.
                    for (i in 0 until list.size) {
                        list[i].onReceive(context, intent)
                    }
                }
            }

            3 -> {
                val action = intent!!.action
                val state = target as zzs
                // Any action other than these two leaves the flag unchanged.
                if ("android.intent.action.USER_PRESENT" == action) {
                    state.e = true
                } else if ("android.intent.action.SCREEN_OFF" == action) {
                    state.e = false
                }
            }

            4 -> (target as zzawi).c()
            5 -> (target as zzayi).c(3)
            6 -> {
                // A broadcast without an action throws here; only screen off and on change the
                // state, and the flag is set after zzd receives it.
                val action = intent!!.action!!
                val state = target as zzflb
                when (action) {
                    "android.intent.action.SCREEN_OFF" -> {
                        state.zzd(true, state.c)
                        state.b = true
                    }

                    "android.intent.action.SCREEN_ON" -> {
                        state.zzd(false, state.c)
                        state.b = false
                    }
                }
            }

            7 -> {
                // Skips the sticky value replayed at registration, so only real changes reach the
                // state object.
                if (!isInitialStickyBroadcast) {
                    val state = target as zzpg
                    state.a(zzpb.b(context, intent, state.h, state.g))
                }
            }

            8 -> {
                val action = intent!!.action
                target as AlbumActivity
                if (action in listOf(
                        "com.example.musicapp.playstatechanged",
                        "com.example.musicapp",
                        "lorrotro.mp3player.playmusic.musicplayer"
                    )
                ) {
                    target.songAdapter.refresh()
                }
                if (action == "ACTION_FINISH_DOWNLOAD") {
                    target.refreshAlbum()
                }
            }

            9 -> {
                val action = intent?.action
                target as ArtistActivity

                if (action in listOf(
                        "com.example.musicapp.playstatechanged",
                        "com.example.musicapp",
                        "lorrotro.mp3player.playmusic.musicplayer"
                    )
                ) {

                    target.songAdapter.refresh()
                    val count = target.albums.size
                    target.albumAdapter.refreshItem(count)
                }


                if (action == "ACTION_FINISH_DOWNLOAD") {
                    val currentArtist = ArtistActivity.artist
                    target.loadArtist()
                }
            }

            10 -> {
                when (intent!!.action) {

                    "com.example.musicapp.metachanged" -> {
                        target as BaseActivity2<*, *, *>
                        target.onPlaybackChanged()
                    }

                    "com.example.musicapp.playstatechanged" -> {
                        target as BaseActivity2<*, *, *>
                        target.onPlaybackChanged()
                    }

                    "ACTION_RECREATE" -> {
                        // The restart flag is cleared before recreate so the recreated activity
                        // does not treat this as a pending restart.
                        target as BaseActivity2<*, *, *>
                        MainActivity.restartRequested = false
                        target.recreate()
                    }


                    // Handle file deletion request
                    "ACTION_DELETE_FILE" -> {
                        target as BaseActivity2<*, *, *>

                        try {
                            val data = intent.getStringExtra("KEY_ID_SONG")
                            val mediaCursorDAO = MediaQueries.getAudios(target)
                            val mediaObject =
                                mediaCursorDAO.find { it.mediaObject!!.path == data }
                            val mediaObject1 = mediaObject?.mediaObject!!
                            val id = mediaObject1.id.toInt()
                            // Android 11+ requires system confirmation for deletion
                            if (android.os.Build.VERSION.SDK_INT >= 30) {
                                val uris: Collection<Uri> = listOf(
                                    ContentUris.withAppendedId(
                                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                        id.toLong()
                                    )
                                )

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
                                    // Errors from the direct delete and the cache clean are
                                    // swallowed, so the queue is still pruned afterwards even when
                                    // nothing was deleted.
                                    target.contentResolver.delete(fileToDelete, null, null)

                                    val mAudioCacheClean = AudioCacheCleanTask(target)
                                    mAudioCacheClean.execute()
                                } catch (e: Exception) { }

                                PlayerQueue.removeMissingTracks()

                                CoroutineLauncher.launch(
                                    CoroutineLauncher.createScope(
                                        IoDispatcher.instance),
                                        null,
                                        RemoveMissingTracksCoroutine(target, null),
                                        3
                                )
                            }

                            // Sent on both version paths, so listeners reload while the API 30+
                            // confirmation may still be pending.
                            target.sendBroadcast(Intent("ACTION_FINISH_DOWNLOAD"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }


                    // Handle file rename request
                    "ACTION_RENAME_FILE" -> {
                        target as BaseActivity2<*, *, *>
                        // A missing id extra gives 0, and missing path or name extras are written
                        // as empty strings to MediaStore.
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
                            updateValues.put(MediaStore.MediaColumns.DATA, pathSong)
                            updateValues.put(MediaStore.MediaColumns.DISPLAY_NAME, nameSong)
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

                                    // Runs right after the permission dialog is launched, before
                                    // the user has answered it.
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
                // Playlist data is not reloaded while a restart is requested.
                if (!MainActivity.restartRequested) {
                    CoroutineLauncher.launch(
                        CoroutineLauncher.createScope(
                            IoDispatcher.instance),
                        null,
                        PlaylistDataLoader(target, null),
                        3
                    )
                }
            }

            12 -> {
                target as PlaybackBottomSheet
                target.updatePlaybackViews()
            }

            13 -> {
                val action = intent?.action
                target as AlbumFragment

                if (action in listOf(
                        "com.example.musicapp.playstatechanged",
                        "com.example.musicapp",
                        "lorrotro.mp3player.playmusic.musicplayer"
                    )
                ) {

                    val count = target.albums.size
                    target.adapter.refreshItem(count)
                }

                // isAdded guards against reloading a fragment that is detached from its activity.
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
                    )
                ) {
                    target.adapter.refresh()
                }
                // Same attachment guard as the album fragment.
                if (action == "ACTION_FINISH_DOWNLOAD" && target.isAdded) {
                    target.onStateChanged(true)
                }
            }

            15 -> {
                val action = intent?.action
                println("HomeFragment: $action")
                target as PlaylistHomeFragment


                if (action == "ACTION_FINISH_DOWNLOAD") {
                    target.reloadPlaylists()
                }

                if (action in listOf(
                        "com.example.musicapp.playstatechanged",
                        "com.example.musicapp",
                        "lorrotro.mp3player.playmusic.musicplayer"
                    )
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
                    )
                ) {
                    target.songAdapter.refresh()
                }

                // The reload runs on the main dispatcher because it touches the fragment;
                // play-state actions only refresh the adapter.
                if (action == "ACTION_FINISH_DOWNLOAD") {
                    CoroutineLauncher.launch(
                        CoroutineLauncher.createScope(
                            MainDispatchers.dispatcher),
                        null,
                        ReloadOnLoginCoroutine(target, null),
                        3
                    )
                }
            }

            17 -> {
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
                        // Cancel, reset to 0 degrees, then start so each new song begins the disc
                        // rotation from upright.
                        target.rotationAnimator.cancel()

                        (target.binding as PlayerBinding).discView.rotation = 0f

                        target.rotationAnimator.start()
                    }


                    "ACTION_UPDATE_DATA_PLAYLIST" -> {
                        CoroutineLauncher.launch(
                            CoroutineLauncher.createScope(
                                IoDispatcher.instance),
                            null,
                            FavouriteUpdateContinuation(target, null),
                            3
                        )
                    }
                }
            }

            18 -> {
                val action: String? = intent!!.action
                println("onReceive: $action")
                if (action in listOf(
                        "com.example.musicapp.playstatechanged",
                        "com.example.musicapp",
                        "lorrotro.mp3player.playmusic.musicplayer"
                    )
                    || action == "ACTION_FINISH_DOWNLOAD"
                ) {
                    val oldPosition = PlayingQueueActivity.initialPosition
                    target as PlayingQueueActivity
                    // The queue reload is launched asynchronously, so updateQueueInfo and refresh
                    // below run against the data as it is before the load finishes.
                    CoroutineLauncher.launch(
                        CoroutineLauncher.createScope(
                            IoDispatcher.instance),
                        null,
                        LoadQueueCoroutine(target, null),
                        3
                    )

                    target.updateQueueInfo(target.isPlaying)
                    target.adapter.refresh()

                }
            }

            19 -> {
                val action: String? = intent?.action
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
                    )
                ) {
                    target.songAdapter.refresh()
                }
                if (action in listOf(
                        "ACTION_FINISH_DOWNLOAD",
                        "ACTION_UPDATE_DATA_PLAYLIST"
                    )
                ) {
                    // Both finish and playlist-update actions share one delayed refresh on the
                    // main dispatcher.
                    CoroutineLauncher.launch(
                        CoroutineLauncher.createScope(
                            MainDispatchers.dispatcher),
                        null,
                        DelayedRefreshCoroutine(target, null),
                        3
                    )
                }
            }

            21 -> {
                val cm = context!!.getSystemService("connectivity") as ConnectivityManager?
                var i = 0
                // Classify the active network; stays 0 when it cannot be read
                run detect@{
                    if (cm == null) return@detect
                    val activeNetworkInfo: NetworkInfo? = try {
                        cm.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@detect
                    }
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        i = 1
                        return@detect
                    }
                    i = when (activeNetworkInfo.type) {
                        0, 4, 5 -> when (activeNetworkInfo.subtype) {
                            1, 2 -> 3
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                            13 -> 5
                            18 -> 2
                            20 -> if (AndroidVersion.sdkInt >= 29) 9 else 0
                            else -> 6
                        }
                        1 -> 2
                        6 -> 5
                        9 -> 7
                        else -> 8
                    }
                }
                val n: NetworkStatusNotifier = (target as NetworkStatusNotifier)
                // On API 31+ a code of 5 is refined through a telephony callback that is
                // registered and immediately unregistered; any RuntimeException, such as a missing
                // phone permission, falls back to reporting 5 directly.
                if (AndroidVersion.sdkInt >= 31 && i == 5) {
                    try {
                        val tm = context.getSystemService("phone") as TelephonyManager
                        val h5 = h5(1, n)
                        tm.registerTelephonyCallback(
                            context.mainExecutor,
                            h5
                        )
                        tm.unregisterTelephonyCallback(h5)
                    } catch (e: RuntimeException) {

                        NetworkStatusNotifier.notifyNetworkType(n, 5)
                    }
                } else {
                    NetworkStatusNotifier.notifyNetworkType(n, i)
                }
            }

            else -> {
                // Same sticky guard as kind 7: the replayed initial broadcast does not update the
                // monitor.
                if (!isInitialStickyBroadcast) AudioOutputMonitor.update(
                    target as AudioOutputMonitor,
                    AudioOutputState.fromBroadcast(context, intent)
                )
            }
        }
    }
}
