/*
 * Shows a loaded ad in the ad container of one particular screen as soon as loading finishes. kind
 * chooses the screen type that owner is cast to: the values 0 to 8 each map to a fixed screen, and
 * any other value maps to the playlist detail screen. If owner does not match kind, the cast
 * throws ClassCastException, so callers must pass the two as a matching pair.
 */
package app.ui.binding

import app.ads.AdController
import callbacks.ProgressAdListener
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.screen.album.AlbumActivity
import com.lorrotro.playmusic.musicapp.screen.artist.ArtistActivity
import com.lorrotro.playmusic.musicapp.screen.player.PlayerActivity
import com.lorrotro.playmusic.musicapp.screen.playlist.AddSongPlaylistActivity
import com.lorrotro.playmusic.musicapp.screen.playlist.PlaylistActivity
import com.lorrotro.playmusic.musicapp.screen.playlist.detail.DetailPlaylistActivity
import com.lorrotro.playmusic.musicapp.screen.setting.language.LanguageActivity
import com.lorrotro.playmusic.musicapp.screen.splash.IntroActivity
import ui.theme.ThemeFragment

/**
 * target is the controller whose ad is shown; the adController passed to onAdLoaded is not used.
 */
class AdShowCallback(val target: AdController, val owner: Any, val kind: Int): ProgressAdListener() {

    /**
     * The owner's binding is read only when the ad has loaded, not when this callback is built.
     */
    override fun onAdLoaded(adController: AdController) {
        when (kind) {
            0 -> {
                val binding = (owner as LanguageActivity).binding
                target.showIn(binding.adContainer)
            }
            1 -> {
                val binding = (owner as ThemeFragment).binding
                target.showIn(binding.adContainer)
            }
            2 -> {
                val binding = (owner as IntroActivity).binding
                target.showIn(binding.adContainer)
            }
            3 -> {
                val binding = (owner as MainActivity).binding
                target.showIn(binding.adContainer)
            }
            4 -> {
                val binding = (owner as AlbumActivity).binding
                target.showIn(binding.adContainer)
            }
            5 -> {
                val binding = (owner as ArtistActivity).binding
                target.showIn(binding.adContainer)
            }
            6 -> {
                val binding = (owner as PlayerActivity).binding
                target.showIn(binding.adContainer)
            }
            7 -> {
                val binding = (owner as AddSongPlaylistActivity).binding
                target.showIn(binding.adContainer)
            }
            8 -> {
                val binding = (owner as PlaylistActivity).binding
                target.showIn(binding.adContainer)
            }
            else -> {
                val binding = (owner as DetailPlaylistActivity).binding
                target.showIn(binding.adContainer)
            }
        }
    }
}
