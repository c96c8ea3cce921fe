package app.ui.binding

import app.ads.AdController
import callbacks.ProgressAdListener
import com.lorrotro.playmusic.musicapp.databinding.*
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
 * Shows the loaded ad in the adContainer of the screen picked by kind. The ad is shown through
 * target, not through the adController argument.
 */
class AdShowCallback(val target: AdController, val owner: Any, val kind: Int): ProgressAdListener() {

    override fun onAdLoaded(adController: AdController) {
        // kind 0 to 8 each name one screen; every other value, negatives included, is treated as
        // DetailPlaylistActivity. owner must be the type that kind expects, or the cast throws
        // ClassCastException.
        when (kind) {
            0 -> {
                // getBinding() is cast to the screen's concrete binding class, so the screen must
                // inflate that layout.
                val binding = (owner as LanguageActivity).binding
                target.showIn((binding as ActivityLanguageBinding).adContainer)
            }
            1 -> {
                // ThemeFragment is the only owner here that is a fragment rather than an activity.
                val binding1 = (owner as ThemeFragment).binding
                target.showIn((binding1 as FragmentThemeBinding).adContainer)
            }
            2 -> {
                val binding2 = (owner as IntroActivity).binding
                target.showIn((binding2 as IntroBinding).adContainer)
            }
            3 -> {
                val binding3 = (owner as MainActivity).binding
                target.showIn((binding3 as ActivityMainBinding).adContainer)
            }
            4 -> {
                val binding4 = (owner as AlbumActivity).binding
                target.showIn((binding4 as AlbumBinding).adContainer)
            }
            5 -> {
                val binding5 = (owner as ArtistActivity).binding
                target.showIn((binding5 as ActivityArtistBinding).adContainer)
            }
            6 -> {
                val binding6 = (owner as PlayerActivity).binding
                target.showIn((binding6 as ActivityPlayerBinding).adContainer)
            }
            7 -> {
                val binding7 = (owner as AddSongPlaylistActivity).binding
                target.showIn((binding7 as AddSongPlaylistBinding).adContainer)
            }
            8 -> {
                val binding8 = (owner as PlaylistActivity).binding
                target.showIn((binding8 as ActivityPlaylistBinding).adContainer)
            }
            else -> {
                val binding9 = (owner as DetailPlaylistActivity).binding
                target.showIn((binding9 as ActivityDetailPlaylistBinding).adContainer)
            }
        }
    }
}
