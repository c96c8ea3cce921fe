/*
 * Routes clicks from many screens through one listener: the integer kind picks a branch, and owner
 * and item are cast to whatever that branch expects, so a kind paired with the wrong objects fails
 * with a ClassCastException at click time, not at construction. Branches hand the item to a
 * callback, open a sheet or dialog, or change the player service reached through
 * PlayerQueue.service. The sleep-timer branches replace any running timer, and the playlist-dialog
 * branch dispatches again on the dialog's action. Work that touches storage runs in a
 * CoroutineScope created on the spot, so the click returns before that work ends.
 */
package app.ui.actions

import com.lorrotro.playmusic.musicapp.databinding.SheetCustomTimerBinding
import app.selection.SelectionHolder
import app.timer.SleepTimer
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.room.AdapterClickFactory
import app.adapter.MediaListAdapter
import app.adapter.MultiTypeListAdapter
import app.lifecycle.PlayerQueue
import com.example.service.model.Album
import com.example.service.model.Artist
import com.example.service.model.Audio
import com.example.service.model.Playlist
import com.example.service.utils.DeletePlaylistCoroutine
import com.example.service.utils.DisplayMode
import com.example.service.utils.PlaylistManager
import com.lorrotro.playmusic.musicapp.screen.base.BaseActivity2
import com.lorrotro.playmusic.musicapp.screen.base.favouriteDownload
import com.lorrotro.playmusic.musicapp.screen.bottom.MediaBottomSheet
import com.lorrotro.playmusic.musicapp.screen.bottom.PlaybackBottomSheet
import com.lorrotro.playmusic.musicapp.screen.bottom.TimePickerSheet
import com.lorrotro.playmusic.musicapp.screen.dialog.InputDialog
import com.lorrotro.playmusic.musicapp.screen.dialog.ItemType
import com.lorrotro.playmusic.musicapp.screen.dialog.PlaylistItemDialog
import com.lorrotro.playmusic.musicapp.screen.dialog.removeTrackCoroutine
import com.lorrotro.playmusic.musicapp.screen.dialog.RenamePlaylistCoroutine
import com.lorrotro.playmusic.musicapp.screen.dialog.savePlaylistCoroutine
import com.lorrotro.playmusic.musicapp.screen.playing_queue.PlayingQueueActivity
import com.lorrotro.playmusic.musicapp.screen.playlist.PlaylistCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ClickHandler(
    val kind: Int,
    val owner: Any?,
    val item: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (owner as AlbumAdapter).clickListener.invoke(item as Album)
            // Kinds 1 and 3 reach the callback through the adapter's source, which must itself be
            // an AdapterClickFactory.
            1 -> ((owner as MultiTypeListAdapter).source as AdapterClickFactory).invoke(item as Album)
            2 -> MediaBottomSheet(owner as Context, DisplayMode.ALBUM).apply {
                bindAlbum(item as Album)
                show()
            }

            3 -> ((owner as MultiTypeListAdapter).source as AdapterClickFactory).invoke(item as Artist)
            4 -> {
                val holder = owner as SelectionHolder
                // Toggles membership: a tapped track that is already selected is removed,
                // otherwise it is added, so tapping the same track twice leaves the selection as
                // it was.
                if (holder.selected.contains(item as Audio)) holder.selected.remove(item) else holder.selected.add(
                    item
                )
                // The callback gets a copy of the selection, and notifyDataSetChanged redraws
                // every row so each row shows its new state.
                holder.callback(holder.selected.toList())
                holder.notifyDataSetChanged()
            }

            5 -> ((owner as MediaListAdapter).source as PlaylistCallback).invoke(item as Playlist)
            6 -> {
                // The owner must be a BaseActivity2 and the item the tapped ImageView;
                // favouriteDownload runs on the IO dispatcher, off the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    (owner as BaseActivity2<*>).favouriteDownload(item as ImageView)
                }
            }

            7 -> {
                val binding = owner as SheetCustomTimerBinding
                val hour = binding.hourPicker.getCurrentPosition()
                val minute = binding.minutePicker.getCurrentPosition()
                val sheet = item as TimePickerSheet
                // A zero duration is refused with a toast and no timer starts; the sheet is still
                // dismissed below.
                if (hour == 0 && minute == 0) {
                    Toast.makeText(
                        sheet.hostContext,
                        "Time must be greater than 0",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The picker positions are taken as hours and minutes, so hour 1 and minute 30
                    // give 3,600,000 + 1,800,000 = 5,400,000 ms.
                    val millis = (hour * 60 * 60 * 1000L) + (minute * 60 * 1000L)
                    val service = PlayerQueue.service
                    if (service != null) {
                        // The running timer is cancelled before the new one is stored, so only the
                        // newest keeps running. With no service, no timer is set and no message is
                        // shown.
                        service.sleepTimer?.cancel()
                        val timer = SleepTimer(millis, service)
                        service.sleepTimer = timer
                        timer.start()
                    }
                }
                sheet.dismiss()
            }

            8 -> {
                // The duration arrives already in milliseconds in the LongRef.
                val millis = (owner as Ref.LongRef).element
                val service = PlayerQueue.service
                if (service != null) {
                    // This is the same replacement as kind 7, and the playback sheet is refreshed
                    // afterwards whether or not a service existed.
                    service.sleepTimer?.cancel()
                    val timer = SleepTimer(millis, service)
                    service.sleepTimer = timer
                    timer.start()
                }
                (item as PlaybackBottomSheet).updatePlaybackViews()
            }

            9 -> {
                val dialog = owner as PlaylistItemDialog
                println("deleteSongFromPlaylist: ${dialog.action}")
                // playlist may be null here; only branches 3 and 6 read it, and branch 3 requires
                // it through !!.
                val playlist = dialog.playlist
                // branches follow the declaration order of ItemType
                when (dialog.action.ordinal) {
                    0 -> {
                        Log.d("DeleteDialog", "deleteArtistFromDevice: $item")
                    }

                    1 -> {
                        Log.d("DeleteDialog", "deleteAlbumFromDevice: $item")
                    }

                    2 -> {
                        val service = PlayerQueue.service
                        if (service != null) {
                            // Emptying both queues and setting position to -1 leaves no current
                            // track. The change is then announced both through the service update
                            // and through a broadcast with the same action.
                            service.queue.clear()
                            service.originalQueue?.clear()
                            service.position = -1
                            service.sendUpdate("com.example.musicapp.queuechanged")
                            service.sendBroadcastAction("com.example.musicapp.queuechanged")
                        }
                        // This broadcast and the dismiss run even when no service exists.
                        dialog.context.sendBroadcast(Intent("ACTION_FINISH_DOWNLOAD"))
                        dialog.dismiss()
                    }

                    3 -> {
                        val tracks = playlist!!.tracks
                        // The index is taken on the click thread before the coroutine starts; a
                        // track not in the list gives -1.
                        val index = tracks.indexOf(item)
                        CoroutineScope(Dispatchers.IO).launch {
                            removeTrackCoroutine(dialog, playlist, index)
                        }
                    }

                    4 -> {
                        val audio = item as Audio
                        val intent = Intent("ACTION_DELETE_FILE")
                        val mediaObject = audio.mediaObject
                        // The extra carries the file path, which is null when the track has no
                        // mediaObject. This branch only broadcasts the request and closes the
                        // dialog.
                        intent.putExtra(
                            "KEY_ID_SONG",
                            mediaObject?.path
                        )
                        dialog.context.sendBroadcast(intent)
                        dialog.dismiss()
                    }

                    5 -> {
                        // Removes the track from the playing queue, then sends the same finish
                        // action as branch 2.
                        PlayerQueue.removeSong(item as Audio)
                        dialog.context.sendBroadcast(Intent("ACTION_FINISH_DOWNLOAD"))
                        dialog.dismiss()
                    }

                    6 -> {
                        // A null playlist makes this branch do nothing and leaves the dialog open.
                        if (playlist != null) {
                            val id = playlist.id
                            // A playlist with id -1 is emptied and saved, not deleted; any other
                            // id, or none, deletes the stored playlist.
                            if (id == null || id != -1) {
                                val context = dialog.context
                                if (PlaylistManager.instance == null) {
                                    PlaylistManager.instance = PlaylistManager(context.applicationContext)
                                }
                                val manager = PlaylistManager.instance
                                if (manager != null) {
                                    CoroutineScope(Dispatchers.IO).launch {
                                        DeletePlaylistCoroutine(manager, playlist)()
                                        // The list reloads again once the row is gone.
                                        dialog.context.sendBroadcast(Intent("ACTION_UPDATE_DATA_PLAYLIST"))
                                    }
                                }
                            } else {
                                playlist.tracks.clear()
                                CoroutineScope(Dispatchers.IO).launch {
                                    savePlaylistCoroutine(dialog, playlist)
                                }
                            }
                            // Runs after either path at once, before the coroutine has finished.
                            dialog.context.sendBroadcast(Intent("ACTION_UPDATE_DATA_PLAYLIST"))
                            dialog.dismiss()
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            10 -> {
                // RenamePlaylistCoroutine runs on the main dispatcher, as an extension of the
                // InputDialog given as owner.
                CoroutineScope(Dispatchers.Main).launch {
                    (owner as InputDialog).RenamePlaylistCoroutine(item as Playlist)
                }
            }

            else -> {
                // Any other kind opens the queue dialog for the PlayingQueueActivity owner. The
                // item is cast unchecked to ArrayList<Audio>, so wrong element types fail only
                // when the elements are read.
                val dialog = PlaylistItemDialog(
                    owner as PlayingQueueActivity,
                    ItemType.QUEUE
                )
                dialog.setClickAction(item as ArrayList<Audio>, false)
                dialog.show()
            }
        }
    }
}
