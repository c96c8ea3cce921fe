/*
 * Turns one integer action code into one of several unrelated UI reactions, casting the untyped
 * target to the type that code expects. Action 0 moves the intro pager forward or ends the intro,
 * 7 opens the drawer, 8 passes the picker's selection to an input dialog, 9 to 11 dismiss a sheet
 * or dialog, and 12 to 14 scroll a list to the top. Every other code cycles the player's repeat
 * mode. If the code and target do not match, the cast throws ClassCastException when the view is
 * clicked, not when the listener is built.
 */
package app.intro

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.example.service.model.Audio
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.screen.bottom.SongPickerSheet
import com.lorrotro.playmusic.musicapp.screen.bottom.TimePickerSheet
import com.lorrotro.playmusic.musicapp.screen.dialog.BottomMenuDialog
import com.lorrotro.playmusic.musicapp.screen.dialog.PlaylistItemDialog
import com.lorrotro.playmusic.musicapp.screen.dialog.TitledInputDialog
import com.lorrotro.playmusic.musicapp.screen.home.ArtistFragment
import com.lorrotro.playmusic.musicapp.screen.splash.IntroActivity
import com.lorrotro.playmusic.musicapp.databinding.FragmentAlbumBinding
import com.lorrotro.playmusic.musicapp.databinding.FragmentSongBinding
import com.lorrotro.playmusic.musicapp.databinding.PlayerBarBinding
import app.lifecycle.PlayerQueue as MusicServiceHolder
import java.lang.ref.WeakReference

/**
 * The target's runtime type must match the branch chosen by action, for example an
 * IntroPageFragment for 0 or a PlayerBarBinding for the default branch.
 */
class ClickListener(val action: Int, val target: Any) :
    View.OnClickListener {


    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The listener is set only in the fragment's onViewCreated, and only when the host
                // activity implements IntroListener; otherwise the click does nothing.
                val page = target as IntroPageFragment
                if (page.listener != null) {
                    // position is zero-based. With 3 images, the click on position 2 ends the
                    // intro with RESULT_OK instead of paging.
                    if ((page.position + 1) == (page.listener as IntroActivity).imageResIds.size) {
                        (page.listener as IntroActivity).setResult(Activity.RESULT_OK, Intent())
                        (page.listener as IntroActivity).finish()
                        // This return keeps the pager from being advanced on an activity that is
                        // already finishing.
                        return
                    }
                    val pager = (page.listener as IntroActivity).binding.viewPager
                    // The pager moves one page forward, for example from item 0 to item 1.
                    pager.setCurrentItem(pager.getCurrentItem() + 1)
                }
            }

            7 -> {
                val mainActivity = target as MainActivity
                val drawerLayout = mainActivity.binding.drawerLayout
                // If no drawer sits on the start side, this throws instead of
                // ignoring the click.
                drawerLayout.openDrawer(GravityCompat.START)
            }

            8 -> {
                val songPickerSheet = target as SongPickerSheet
                // The dialog takes the sheet's context before the sheet is dismissed at the end of
                // this branch.
                TitledInputDialog(songPickerSheet.getContext()).apply {
                    val currentAudio: Audio? = songPickerSheet.selectedAudio
                    val selectedSongs: ArrayList<Audio> = songPickerSheet.selectedSongs
                    audio = currentAudio
                    // Clearing first makes the dialog list match the current selection, with no
                    // items left over from earlier use.
                    items.clear()
                    items.addAll(selectedSongs)
                    state = androidx.room.AdapterClickFactory(7, songPickerSheet)
                    show()
                }
                // The sheet is dismissed only after the dialog is shown, so the dialog takes its
                // place.
                songPickerSheet.dismiss()
            }

            // Actions 9, 10 and 11 only close their sheet or dialog.
            9 -> (target as TimePickerSheet).dismiss()
            10 -> (target as PlaylistItemDialog).dismiss()
            11 -> (target as BottomMenuDialog).dismiss()
            // Actions 12, 13 and 14 smoothly scroll their list back to the first item.
            12 -> (target as FragmentAlbumBinding).rvAlbum.smoothScrollToPosition(0)
            13 -> (target as ArtistFragment).binding.let {
                it.rvArtist.smoothScrollToPosition(0)
            }

            14 -> (target as FragmentSongBinding).listSong.smoothScrollToPosition(0)
            else -> {
                // Cycles the repeat mode 0 -> 1 -> 2 -> 0 and shows the matching icon
                var repeatMode = 0
                // With no service, no mode is changed and repeatMode stays 0, so the plain repeat
                // icon is shown.
                val service = MusicServiceHolder.service
                if (service != null) {
                    // A mode outside 0 to 2 is left as it is.
                    when (service.repeatMode) {
                        0 -> service.setRepeatMode(1)
                        1 -> service.setRepeatMode(2)
                        2 -> service.setRepeatMode(0)
                    }
                }
                // The service is read again after the change, so the icon shows the mode the
                // service reports, not the mode that was requested.
                val updatedService = MusicServiceHolder.service
                if (updatedService != null) {
                    repeatMode = updatedService.repeatMode
                }
                // For example, mode 1 is set to 2, which shows ic_play_single; mode 2 is set to 0,
                // which shows ic_play_repeat.
                val res: Int =
                    if (repeatMode == 1) R.drawable.ic_play_all else if (repeatMode == 2) R.drawable.ic_play_single else R.drawable.ic_play_repeat
                (target as PlayerBarBinding).btnRepeat.setImageResource(res)
            }
        }
    }
}
