/*
 * Routes a View click to one of many unrelated targets: the constructor's kind picks a branch, and
 * that branch casts target to the type it expects and runs that type's click behaviour. The
 * behaviours include closing an ad, cancelling a dialog, sending an alert button's message,
 * toggling a player's mute and updating a track selection. The only state is the two constructor
 * values, so a kind paired with the wrong target fails with a ClassCastException on the first
 * click, not at construction.
 */
package app.ads.internal

import android.os.Message
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertController
import androidx.appcompat.widget.Toolbar
import androidx.media3.ui.TrackSelectionView
import app.actionmode.ActionListenerHolder
import app.adview.CloseButtonHandler
import app.adview.ViewHolderDelegate
import app.bottomnav.NavMenuView
import app.databinding.AddSongPlaylistBinding
import app.databinding.FragmentSongBinding
import app.databinding.PlaylistActivityBinding
import app.dialog.AlertDialogWindow
import com.google.android.material.datepicker.q_2
import com.google.android.material.navigation.d_2
import com.google.android.material.navigation.f_2
import com.lorrotro.playmusic.musicapp.screen.base.BaseFragment
import com.lorrotro.playmusic.musicapp.screen.home.SongListFragment
import com.lorrotro.playmusic.musicapp.screen.playlist.AddSongPlaylistActivity
import com.lorrotro.playmusic.musicapp.screen.playlist.PlaylistActivity
import com.tp.adx.sdk.ui.views.InnerProgressView
import com.tradplus.crosspro.network.banner.CPBannerMgr
import com.tradplus.crosspro.ui.PlayerView

// Shared click listener; kind selects which target's click behaviour runs.
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * Only kinds 4, 8 and the else branch use the view argument: they compare it to a known child
     * or cast it. Every other kind ignores which view was clicked.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as CloseButtonHandler).delegate.close()
            }
            // When b is null the click does nothing; otherwise "background" is passed as the area
            // name.
            1 -> {
                (target as InnerProgressView).b?.onAreaClicked("background")
            }
            2 -> {
                val provider = target as ViewHolderDelegate
                val sendEventMessage = provider.sendEventMessage
                // The two listeners are checked separately, so the close event is still sent with
                // coordinates (0, 0) when no ad listener is set, and onAdClosed still runs when no
                // event sender is set.
                if (sendEventMessage != null) {
                    sendEventMessage.sendCloseAd(0.0f, 0.0f)
                }
                val adListener = provider.adListener
                if (adListener != null) {
                    adListener.onAdClosed()
                }
            }
            3 -> {
                val dialog = target as AlertDialogWindow
                // A click cancels only a dialog that is both cancelable and showing. The
                // windowCloseOnTouchOutside theme attribute is read lazily, once, and cached in
                // closeOnTouchOutside, with closeOnTouchOutsideResolved as the guard.
                if (dialog.cancelable && dialog.isShowing) {
                    if (!dialog.closeOnTouchOutsideResolved) {
                        val obtainStyledAttributes = dialog.context.obtainStyledAttributes(intArrayOf(android.R.attr.windowCloseOnTouchOutside))
                        // The default of true means a theme that does not set the attribute lets
                        // the click cancel the dialog.
                        dialog.closeOnTouchOutside = obtainStyledAttributes.getBoolean(0, true)
                        obtainStyledAttributes.recycle()
                        // The flag is set only after the read and recycle finish, so if either
                        // throws, the next click reads the attribute again.
                        dialog.closeOnTouchOutsideResolved = true
                    }
                    if (dialog.closeOnTouchOutside) {
                        dialog.cancel()
                    }
                }
            }
            4 -> {
                val alertController = target as AlertController
                // Message.obtain copies the stored button message, so the stored one can be sent
                // again on later clicks. A view that matches no button, or a button with no
                // message, yields null and only the message below is sent.
                val obtain: Message? = if (view === alertController.mButtonPositive && alertController.mButtonPositiveMessage != null) {
                    Message.obtain(alertController.mButtonPositiveMessage)
                } else if (view === alertController.mButtonNegative && alertController.mButtonNegativeMessage != null) {
                    Message.obtain(alertController.mButtonNegativeMessage)
                } else if (view === alertController.mButtonNeutral && alertController.mButtonNeutralMessage != null) {
                    Message.obtain(alertController.mButtonNeutralMessage)
                } else {
                    null
                }
                if (obtain != null) {
                    obtain.sendToTarget()
                }
                // This runs for every click, whichever view it was, sending what 1 with mDialog as
                // obj to mHandler after any button message.
                alertController.mHandler.obtainMessage(1, alertController.mDialog).sendToTarget()
            }
            5 -> {
                (target as ActionListenerHolder).dispatchAction()
            }
            6 -> {
                // f0 and b are both safe-called, so when either is null the click does nothing.
                val expandedItem = (target as Toolbar).f0?.b
                expandedItem?.collapseActionView()
            }
            7 -> {
                val q_2Var = target as q_2
                val w0 = q_2Var.w0
                // Flips w0 between its two values: w0 2 calls n(1) and w0 1 calls n(2). Any other
                // w0 leaves everything unchanged.
                if (w0 == 2) {
                    q_2Var.n(1)
                } else if (w0 == 1) {
                    q_2Var.n(2)
                }
            }
            8 -> {
                // Here the clicked view itself must be a d_2, because its itemData is the item
                // acted on. That item is marked checked only when V.q(itemData, U, 0) returns
                // false.
                val itemData = (view as d_2).itemData
                val menuView: f_2 = target as NavMenuView
                if (!menuView.V.q(itemData, menuView.U, 0)) {
                    itemData.setChecked(true)
                }
            }
            12 -> {
                // Any Throwable from adClicked is printed and does not propagate out of onClick.
                try {
                    (target as CPBannerMgr).adClicked()
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }
            13 -> {
                val playerView = target as PlayerView
                // Once video playback has completed, the click is ignored. Otherwise mIsMute
                // flips, and the button background and the player volume follow it: (0, 0) when
                // muted and (1, 1) when unmuted.
                if (!playerView.mIsVideoPlayCompletion) {
                    playerView.mIsMute = !playerView.mIsMute
                    if (playerView.mIsMute) {
                        playerView.mMuteBtn.setBackgroundResource(playerView.mMuteResId)
                        // With no media player yet, only the flag and the button background
                        // change.
                        if (playerView.mMediaPlayer != null) {
                            playerView.mMediaPlayer.setVolume(0.0f, 0.0f)
                        }
                    } else {
                        playerView.mMuteBtn.setBackgroundResource(playerView.mNoMuteResId)
                        if (playerView.mMediaPlayer != null) {
                            playerView.mMediaPlayer.setVolume(1.0f, 1.0f)
                        }
                    }
                }
            }
            else -> {
                // Every kind without its own branch, including 9 to 11, lands here and needs a
                // TrackSelectionView as target.
                val trackSelectionView = target as TrackSelectionView
                val map = trackSelectionView.d
                // Clicking view a sets h to true and clicking view b sets h to false. Both clear
                // the map d, and a() then runs.
                if (view === trackSelectionView.a) {
                    trackSelectionView.h = true
                    map.clear()
                } else if (view === trackSelectionView.b) {
                    trackSelectionView.h = false
                    map.clear()
                } else {
                    trackSelectionView.h = false
                    view.tag.javaClass
                    throw ClassCastException()
                }
                trackSelectionView.a()
            }
        }
    }
}
