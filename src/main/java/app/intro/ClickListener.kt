package app.intro

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import app.ads.internal.AdPopupDialog
import app.ads.internal.AdvertiserLinkHandler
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
import com.tp.adx.sdk.InnerMediaVideoMgr
import com.tp.adx.sdk.InnerSplashMgr
import com.tp.adx.sdk.common.GlobalInner
import databinding.FragmentAlbumBinding
import databinding.FragmentSongBinding
import databinding.LanguageItemBinding
import player.MusicServiceHolder
import java.lang.ref.WeakReference

/**
 * One listener class shared by many views. action picks the branch, and target must be the type
 * that branch casts to, or onClick throws ClassCastException.
 */
class ClickListener(val action: Int, val target: Any) :
    View.OnClickListener {


    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val baseActivity = target as BaseActivity
                // If the page fragment never got a listener, the click does nothing.
                if (baseActivity.listener != null) {
                    // position is zero-based. With 3 images, the click on position 2 ends the
                    // intro with result -1 (RESULT_OK) instead of paging.
                    if ((baseActivity.position + 1) == (baseActivity.listener as IntroActivity).imageResIds.size) {
                        (baseActivity.listener as IntroActivity).setResult(-1, Intent())
                        (baseActivity.listener as IntroActivity).finish()
                        return
                    }
                    val pager = (baseActivity.listener as IntroActivity).getBinding().pager
                    pager.setCurrentItem(pager.getCurrentItem() + 1)
                }
            }

            1 -> {
                val innerMediaVideoMgr = target as InnerMediaVideoMgr
                // No advertiser link means there is nothing to open, so no popup is shown.
                if (innerMediaVideoMgr.j.getExt() == null || TextUtils.isEmpty(innerMediaVideoMgr.j.getExt().getAboutAdvertiserLink())) {
                    return
                }
                val activity = GlobalInner.getInstance().getActivity()
                if (activity == null) {
                    return
                }
                val weakReference = WeakReference(activity)
                // No popup is shown over a finishing activity.
                if (weakReference.get() == null || (weakReference.get() as? Activity)?.isFinishing() == true) {
                    return
                }
                // Any earlier popup is dismissed before its reference is overwritten, so at most
                // one stays open.
                if (innerMediaVideoMgr.C != null) {
                    innerMediaVideoMgr.C.dismiss()
                }
                val anchor: ImageView = innerMediaVideoMgr.B
                val popup =
                    AdPopupDialog(activity, anchor, AdvertiserLinkHandler(
                        innerMediaVideoMgr,
                        weakReference
                    ),
                        innerMediaVideoMgr.j.getExt().getAdvertiserinfo()
                    )
                innerMediaVideoMgr.C = popup
                popup.show(innerMediaVideoMgr.B)
            }

            2 -> (target as InnerSplashMgr).a(v)
            3 -> {
                // Switches the date picker between its two input modes
                val picker = target as com.google.android.material.datepicker.t_2
                picker.g1.setEnabled(picker.m().N())
                picker.e1.toggle()
                // T0 flips between 0 and 1; any other value becomes 1.
                picker.T0 = if (picker.T0 == 1) 0 else 1
                picker.q(picker.e1)
                picker.p()
            }
            4 -> {
                val clearTextDelegate = target as com.google.android.material.textfield.c_2
                val editText: EditText? = clearTextDelegate.i
                if (editText == null) {
                    return
                }
                editText.getText()?.clear()
                clearTextDelegate.q()
            }

            5 -> (target as com.google.android.material.textfield.i_2).u()
            6 -> {
                val passwordDelegate = target as com.google.android.material.textfield.t_2
                val editText2: TextView? = passwordDelegate.f
                if (editText2 == null) {
                    return
                }
                // The caret is read before swapping the transformation method, so it can be put
                // back where it was.
                val selectionEnd: Int = editText2.getSelectionEnd()
                val editText3: TextView? = passwordDelegate.f
                if (editText3 != null && editText3.getTransformationMethod() is PasswordTransformationMethod) {
                    passwordDelegate.f.setTransformationMethod(null)
                } else {
                    passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance())
                }
                // getSelectionEnd is -1 when there is no selection, and setSelection rejects a
                // negative index.
                if (selectionEnd >= 0) {
                    passwordDelegate.f.setSelection(selectionEnd)
                }
                passwordDelegate.q()
            }

            7 -> {
                val mainActivity = target as MainActivity
                val drawerLayout = mainActivity.getBinding().drawerLayout
                // 8388611 is Gravity.START. If no drawer sits on that side, this throws instead of
                // ignoring the click.
                val e10 =
                    drawerLayout.d(8388611) ?: throw IllegalArgumentException("No drawer view found with gravity ${DrawerLayout.i(8388611)}")
                drawerLayout.n(e10)
            }

            8 -> {
                val songPickerSheet = target as SongPickerSheet
                TitledInputDialog(songPickerSheet.getContext()).apply {
                    val currentAudio: Audio? = songPickerSheet.selectedAudio
                    val selectedSongs: ArrayList<Audio> = songPickerSheet.selectedSongs
                    audio = currentAudio
                    // Cleared first so the dialog holds exactly the currently selected songs.
                    items.clear()
                    items.addAll(selectedSongs)
                    state = androidx.room.u_2(7, songPickerSheet)
                    show()
                }
                songPickerSheet.dismiss()
            }

            9 -> (target as TimePickerSheet).dismiss()
            10 -> (target as PlaylistItemDialog).dismiss()
            11 -> (target as BottomMenuDialog).dismiss()
            12 -> (target as FragmentAlbumBinding).recyclerView.k0(0)
            13 -> (target as ArtistFragment).getBinding().let {
                it.recyclerView.k0(0)
            }

            14 -> (target as FragmentSongBinding).recyclerView.k0(0)
            else -> {
                // Cycles the repeat mode 0 -> 1 -> 2 -> 0 and shows the matching icon
                var repeatMode = 0
                val service = MusicServiceHolder.service
                if (service != null) {
                    when (service.repeatMode) {
                        0 -> service.setRepeatMode(1)
                        1 -> service.setRepeatMode(2)
                        2 -> service.setRepeatMode(0)
                    }
                }
                // The mode is read back from the service, so the icon shows what the service
                // holds. A mode outside 0..2 is left unchanged and shows ic_play_repeat.
                val updatedService = MusicServiceHolder.service
                if (updatedService != null) {
                    repeatMode = updatedService.repeatMode
                }
                val res: Int =
                    if (repeatMode == 1) R.drawable.ic_play_all else if (repeatMode == 2) R.drawable.ic_play_single else R.drawable.ic_play_repeat
                (target as LanguageItemBinding).repeatButton.setImageResource(res)
            }
        }
    }
}
