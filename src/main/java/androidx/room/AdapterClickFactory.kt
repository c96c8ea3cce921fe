/*
 * Dispatches one shared callback by the integer code a. Some codes start an activity or send a
 * broadcast from the screen held in b, some update that screen's selection, and some compute a
 * value from b, such as calling a stored lambda or joining strings. Each branch casts both b and
 * the argument to the types it expects, so a mismatched pair throws ClassCastException. Screen
 * branches return Unit, and codes with no branch return null.
 */
package androidx.room

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.view.GravityCompat
import com.example.service.model.Album
import com.example.service.model.Artist
import com.example.service.model.Audio
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.screen.album.AlbumActivity
import com.lorrotro.playmusic.musicapp.screen.artist.ArtistActivity
import com.lorrotro.playmusic.musicapp.screen.bottom.SongPickerSheet
import com.lorrotro.playmusic.musicapp.screen.home.AlbumFragment
import com.lorrotro.playmusic.musicapp.screen.home.ArtistFragment
import com.lorrotro.playmusic.musicapp.screen.home.HomeTabFragment as SongListFragment
import com.lorrotro.playmusic.musicapp.screen.playlist.AddSongPlaylistActivity
import com.lorrotro.playmusic.musicapp.screen.playlist.PlaylistActivity
import com.lorrotro.playmusic.musicapp.screen.setting.SettingActivity

// Shared callback: [a] selects the behavior, [b] holds the captured target.
class AdapterClickFactory(val a: Int, val b: Any?) : (Any?) -> Any? {
    /**
     * Stores a lambda under code 13, so invoke ignores its argument and returns whatever the
     * lambda builds on each call.
     */
    constructor(
        mutationModelProvider: () -> Any?
    ) : this(13, mutationModelProvider)

    override fun invoke(arguments: Any?): Any? {
        when (a) {
            // The argument is a drawer menu index: 0 opens the playlist screen, 1 opens settings
            // with a fade, and any other index opens nothing.
            4 -> {
                val arguments = arguments as Int
                MainActivity.restartRequested
                val target = b as MainActivity
                if (arguments == 0) {
                    val intent = Intent(target, PlaylistActivity::class.java)
                    target.startActivity(intent)
                } else if (arguments == 1) {
                    val intent = Intent(target, SettingActivity::class.java)
                    target.startActivity(intent)
                    target.overridePendingTransition(com.lorrotro.playmusic.musicapp.R.anim.fade_in, com.lorrotro.playmusic.musicapp.R.anim.stay_still)
                }

                // This runs on the main thread 200 ms later for every index, so the drawer closes
                // even when no screen was started.
                Handler(Looper.getMainLooper()).postDelayed({
                    val drawerLayout = target.binding.drawerLayout
                    // A missing start drawer throws instead of being
                    // ignored.
                    drawerLayout.closeDrawer(GravityCompat.START)
                }, 200)
                return Unit
            }

            5 -> {
                val arguments = arguments as Int
                val album = AlbumActivity.currentAlbum
                val activity = b as AlbumActivity
                return Unit
            }

            6 -> {
                val album = arguments as Album
                ArtistActivity.artist
                val context = b as ArtistActivity
                val intent = Intent(context, AlbumActivity::class.java)
                // The album is handed over in the static AlbumActivity.currentAlbum rather than as
                // an intent extra, and it is set before the activity starts.
                AlbumActivity.currentAlbum = album
                context.startActivity(intent)
                context.overridePendingTransition(com.lorrotro.playmusic.musicapp.R.anim.fade_in, com.lorrotro.playmusic.musicapp.R.anim.stay_still)
                return Unit
            }

            // The String argument is only type-checked, and context!! throws if the sheet has no
            // context.
            7 -> {
                arguments as String
                (b as SongPickerSheet).context!!.sendBroadcast(Intent("ACTION_UPDATE_DATA_PLAYLIST"))
                return Unit
            }

            8 -> {
                val album = arguments as Album
                (b as AlbumFragment).let {
                    // requireContext and requireActivity throw when the fragment is detached, so a
                    // click that arrives after detaching is dropped here.
                    if (!it.isAdded || it.context == null) {
                        return Unit
                    }
                    val context = it.requireContext()
                    val intent = Intent(context, AlbumActivity::class.java)
                    AlbumActivity.currentAlbum = album
                    it.startActivity(intent)
                    it.requireActivity()
                        .overridePendingTransition(com.lorrotro.playmusic.musicapp.R.anim.fade_in, com.lorrotro.playmusic.musicapp.R.anim.stay_still)
                    return Unit
                }
            }

            9 -> {
                val artist = arguments as Artist
                (b as ArtistFragment).let {
                    // This uses the same attach guard as code 8, and the artist is placed in the
                    // static ArtistActivity.artist before the activity starts.
                    if (!it.isAdded || it.context == null) {
                        return Unit
                    }
                    val context = it.requireContext()
                    val intent = Intent(context, ArtistActivity::class.java)
                    ArtistActivity.artist = artist
                    it.startActivity(intent)
                    it.requireActivity()
                        .overridePendingTransition(com.lorrotro.playmusic.musicapp.R.anim.fade_in, com.lorrotro.playmusic.musicapp.R.anim.stay_still)
                    return Unit
                }
            }

            10 -> {
                // The Int is only logged under the tag SongFragment.
                val msg = (arguments as Int).toString()
                b as SongListFragment
                Log.d("SongFragment", "searchSong: $msg")
                return Unit
            }

            11 -> {
                arguments as List<Audio>
                val defaultCode = AddSongPlaylistActivity.DEFAULT_CODE
                val context = b as AddSongPlaylistActivity
                // Clearing first makes the selection equal to the given list instead of adding to
                // it, and updateSelectionState then runs on the new contents.
                context.selectedSongs.clear()
                context.selectedSongs.addAll(arguments)
                context.updateSelectionState()
                return Unit
            }

            12 -> {
                // As an element formatter, an element that is the collection b itself prints as
                // the marker, so a collection that contains itself does not recurse.
                return if (arguments === b) "(this Collection)" else arguments.toString()
            }

            13 -> {
                val builder = b as () -> Any?
                val instance = builder()
                return instance
            }

            14 -> {
                val arguments = arguments as String
                val target = b as String
                // A blank argument yields the longer of the two strings, with ties going to the
                // argument: "  " against "abc" gives "abc". A non-blank argument is appended, so
                // target "a" with "b" gives "ab".
                return if (arguments.isBlank()) {
                    if (arguments.length < target.length) target else arguments
                } else {
                    target + arguments
                }
            }

            else -> {
                // Codes below 4 and above 14 land here.
                return null
            }
        }
    }
}
