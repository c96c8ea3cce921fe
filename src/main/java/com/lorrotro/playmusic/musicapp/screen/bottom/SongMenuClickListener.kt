/*
 * Handles taps on a song's options in a MediaBottomSheet, with the action code choosing the
 * behaviour. Code 0 fills a song info dialog, 1 opens a song picker sheet, 2 adds the song to the
 * player queue, 3 toggles favourite, 4 shares, 5 opens the artist screen, and any other value
 * opens the album screen. Most branches either dismiss the sheet or show a message through
 * AdConfigManager. Artist and album screens are found by exact name match against the sheet's
 * lazily loaded lists.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import android.content.Intent
import android.view.View
import com.example.service.model.Audio
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.album.AlbumActivity
import com.lorrotro.playmusic.musicapp.screen.artist.ArtistActivity
import com.lorrotro.playmusic.musicapp.screen.dialog.BottomMenuDialog
import com.lorrotro.playmusic.musicapp.databinding.DialogSongInfoBinding
import ads.AdConfigManager
import util.DurationFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.lifecycle.PlayerQueue
import java.io.File
import java.text.DecimalFormat

class SongMenuClickListener(private val sheet: MediaBottomSheet, private val audio: Audio, private val action: Int):
    View.OnClickListener {

    /**
     * Swaps the argument order and fixes the action to 2, the queue add.
     */
    constructor(audio: Audio, sheet: MediaBottomSheet): this(sheet, audio, 2)

    override fun onClick(v: View?) {
        when(action){
            0 -> {
                BottomMenuDialog(sheet.context).run {
                    ((binding as Lazy<*>).value as DialogSongInfoBinding).run {
                        tvTitle.text = audio.mediaObject?.title ?: ""
                        tvPath.text = audio.mediaObject?.path ?: ""
                        tvArtist.text = audio.artist
                        tvAlbum.text = audio.albumName
                        tvDuration.text = audio.timeSong
                        // Files under 1,024,000 bytes are shown as length/1000 with "kb", for
                        // example 500,000 bytes shows "500kb"; larger ones in whole MB (length/1024/1024);
                        // mediaObject must not be null here.
                        tvSize.text = if (File(audio.mediaObject!!.path).length() < 1024000) { (File(audio.mediaObject!!.path).length() / 1000).toString() + "kb" } else {
                            // Integer division truncates, so 1,500,000 bytes shows 1 MB and
                            // 5,242,880 shows 5 MB; the pattern groups thousands, so 1234 becomes
                            // "1,234 MB".
                            val toRounded = (File(audio.mediaObject!!.path).length() / 1024 / 1024).toInt()
                            val formatter = DecimalFormat("#,###,###")
                            val yourFormattedString = formatter.format(toRounded)
                            "$yourFormattedString MB"
                        }
                    }
                    // The info dialog is shown before the sheet is dismissed, and both are built
                    // from the sheet's context.
                    show()
                    sheet.dismiss()
                }
            }
            1 -> {
                SongPickerSheet(sheet.context).run {
                    // The song is handed over before show, so the picker has it when it appears.
                    setSongs(audio)
                    show()
                    sheet.dismiss()
                }
            }
            2 -> {
                // A missing service is treated as an empty queue; the add below then does
                // nothing and no success message is shown.
                if ((PlayerQueue.service?.queue ?: ArrayList()).contains(audio)){
                    AdConfigManager.run {
                        getInstance(sheet.context)
                        showMessage(sheet.context, sheet.context.resources.getString(R.string.already_added))
                    }
                } else if (PlayerQueue.service?.queue?.add(audio) != null) {
                    AdConfigManager.run {
                        getInstance(sheet.context)
                        showMessage(sheet.context, sheet.context.resources.getString(R.string.added_success))
                    }
                }
            }
            // Delegates to the sheet and leaves it open.
            3 -> { sheet.launchToggleFavourite(audio) }
            4 -> {
                // Title and path are passed even when null, since mediaObject may be missing.
                DurationFormatter.share(
                    sheet.context,
                    audio.mediaObject?.title,
                    audio.mediaObject?.path
                )
                sheet.dismiss()
            }
            5 -> {
                // Only an exact match of the artist name counts, and with several matches the
                // first is opened.
                val listArtists = sheet.lazyArtists.value.filter { it.nameArtist == audio.artist }
                if (listArtists.isEmpty()){
                    AdConfigManager.run {
                        getInstance(sheet.context)
                        showMessage(sheet.context, "Can not find the artist of this song!")
                    }
                } else {
                    Intent(sheet.context, ArtistActivity::class.java).apply {
                        // The artist reaches ArtistActivity through a static field set before
                        // startActivity, not through Intent extras.
                        ArtistActivity.artist = listArtists.first()
                        sheet.context.startActivity(this)
                    }
                }
            }
            else -> {
                // This branch takes action 6 and any code not matched above, matching albums by
                // exact album name.
                val listArtists = sheet.lazyAlbums.value.filter { it.albumName == audio.albumName }
                if (listArtists.isEmpty()){
                    AdConfigManager.run {
                        getInstance(sheet.context)
                        showMessage(sheet.context, "Can not find the album of this song!")
                    }
                } else {
                    Intent(sheet.context, AlbumActivity::class.java).apply {
                        // As with artists, the album is passed through a static field set before
                        // the activity starts, and the first of several matches wins.
                        AlbumActivity.currentAlbum = listArtists.first()
                        sheet.context.startActivity(this)
                    }
                }
            }
        }
    }
}
