/*
 * Shows a bottom-sheet dialog of actions for one song, album or artist. The constructor inflates
 * the binding, sets it as content and hides buttons for the given DisplayMode. The caller then
 * calls one bind method, which fills the header image, name and detail line and attaches click
 * listeners that get this sheet as their owner. onCreate runs when the dialog is first shown. It
 * expands the sheet and wires the close button. Favourite state is read off the main thread and
 * applied to the icon on the main thread.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.lifecycle.MediaQueries
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import media.EmbeddedArtwork
import com.example.service.model.Album
import com.example.service.model.Artist
import com.example.service.model.Audio
import com.example.service.model.Playlist
import com.example.service.utils.DisplayMode
import com.example.service.utils.PlaylistManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.SheetSongOptionsBinding
import com.lorrotro.playmusic.musicapp.screen.dialog.ItemType
import com.lorrotro.playmusic.musicapp.screen.dialog.PlaylistItemDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaBottomSheet(
    @JvmField val context: Context,
    displayMode: DisplayMode,
) : BottomSheetDialog(context) {

    /**
     * Inflated on first access, which init triggers through setContentView, so the views exist
     * before any bind call or listener runs.
     */
    val sheetBinding: SheetSongOptionsBinding by lazy {
        SheetSongOptionsBinding.inflate(LayoutInflater.from(context))
    }
    /**
     * These hold Lazy wrappers, not lists: each query runs once, on whichever thread first reads
     * .value, and the result is then reused.
     */
    val lazyArtists = lazy { MediaQueries.getArtists(context) }
    val lazyAlbums = lazy { MediaQueries.getAlbums(context) }

    /**
     * Views a branch does not name keep the visibility set in the layout, so each mode only hides
     * or re-shows buttons.
     */
    init {
        setContentView(sheetBinding.root)
        when (displayMode) {
            DisplayMode.PLAYING_SONG -> {
                sheetBinding.property.visibility = View.GONE
                sheetBinding.option.visibility = View.GONE
                sheetBinding.bottomClose.visibility = View.GONE
                sheetBinding.delete.visibility = View.GONE
                sheetBinding.savePlaylist.visibility = View.GONE
                sheetBinding.changePlaylist.visibility = View.GONE
                sheetBinding.album.visibility = View.GONE
                sheetBinding.artist.visibility = View.GONE
            }

            // AUDIO explicitly shows add to playlist, add to queue and close, and hides every
            // other action row except next and save.
            DisplayMode.AUDIO -> {
                sheetBinding.addPlaylist.visibility = View.VISIBLE
                sheetBinding.addQueue.visibility = View.VISIBLE
                sheetBinding.bottomClose.visibility = View.VISIBLE
                sheetBinding.property.visibility = View.GONE
                sheetBinding.option.visibility = View.GONE
                sheetBinding.savePlaylist.visibility = View.GONE
                sheetBinding.optionPlaying.visibility = View.GONE
                sheetBinding.favorite.visibility = View.GONE
                sheetBinding.delete.visibility = View.GONE
                sheetBinding.changePlaylist.visibility = View.GONE
                sheetBinding.album.visibility = View.GONE
                sheetBinding.artist.visibility = View.GONE
            }

            // PLAYLIST hides only save, so changePlaylist and delete keep their layout visibility.
            DisplayMode.PLAYLIST -> {
                sheetBinding.save.visibility = View.GONE
            }

            else -> {
                sheetBinding.album.visibility = View.GONE
                sheetBinding.artist.visibility = View.GONE
                sheetBinding.property.visibility = View.GONE
                sheetBinding.option.visibility = View.GONE
            }

        }
    }

    /**
     * Reads the favourite flag on the caller's thread, which is IO in both shown callers, then
     * switches to Main to set the drawable. A null manager counts as not favourite. A favourite
     * gets ic_favorite_border_light and any other audio gets ic_favorite.
     */
    suspend fun refreshFavouriteIcon(audio: Audio) {
        val isAdded = PlaylistManager.getInstance(context)?.isFavourite(audio) ?: false
        withContext(Dispatchers.Main) {
            if (isAdded) {
                sheetBinding.favorite.setImageResource(R.drawable.ic_favorite_border_light)
            } else {
                sheetBinding.favorite.setImageResource(R.drawable.ic_favorite)
            }
        }
    }

    fun bindAlbum(data: Album) {
        Glide.with(context)
            .load(R.drawable.ic_mini_album)
            .into(sheetBinding.image_show)

        sheetBinding.tvNameBottom.text = data.albumName

        // numberSong is a string, and null becomes "0". For example, "1" gives "1 " plus the song
        // string, and "12" gives "12 " plus song_play_list. A non-numeric value makes toInt throw.
        val songCount = data.numberSong ?: "0"
        val songText = if (listOf(0, 1).contains(songCount.toInt())) {
            context.getString(R.string.song)
        } else {
            context.getString(R.string.song_play_list)
        }
        val detailText = "$songCount $songText"
        sheetBinding.tvDetailBottom.text = detailText

        // The integer picks the listener's action: 0 for next and 2 for add to playlist, while add
        // to queue uses the two-argument constructor. savePlaylist gets menu code 0 here and 2 in
        // bindArtist.
        sheetBinding.next.setOnClickListener(AlbumActionClickListener(data, this,0))
        sheetBinding.addQueue.setOnClickListener(AlbumActionClickListener(this,data))
        sheetBinding.addPlaylist.setOnClickListener(AlbumActionClickListener(data,this,2))
        sheetBinding.savePlaylist.setOnClickListener(BottomMenuClickListener(this,0))
    }

    fun bindArtist(position: Int, listData: List<Any>, artist: Artist?) {
        // An explicit artist wins. Otherwise listData[position] must be an Artist, or the cast throws.
        val data = artist ?: (listData[position] as Artist)

        Glide.with(context)
            .load(R.drawable.ic_mini_artist)
            .into(sheetBinding.image_show)

        sheetBinding.tvNameBottom.text = data.nameArtist

        val albumCount = data.numberOfAlbum ?: "0"
        // Counts of 0 and 1 pick album, and any other count picks album_l (plural). Only the
        // word is shown, without the number.
        val albumText = if (!listOf(0, 1).contains(albumCount.toInt())) {
            context.getString(R.string.album_l)
        } else {
            context.getString(R.string.album)
        }
        sheetBinding.tvDetailBottom.text = albumText

        sheetBinding.next.setOnClickListener(ArtistActionClickListener(data, this,0))
        sheetBinding.addQueue.setOnClickListener(ArtistActionClickListener(this,data))
        sheetBinding.addPlaylist.setOnClickListener(ArtistActionClickListener(data,this,2))
        sheetBinding.savePlaylist.setOnClickListener(BottomMenuClickListener(this,2))
    }

    /**
     * Pass audio, or a position that is valid in listData; with all defaults, listData[-1] throws.
     * listData, position and adapter go to the play-next listener, and playlist goes to the save
     * and remove actions.
     */
    fun bindAudioItem(
        position: Int = -1,
        listData: List<Any?> = emptyList(),
        adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>? = null,
        audio: Audio? = null,
        playlist: Playlist? = null,
    ) {
        // An explicit audio wins over the list entry at position.
        val data = audio ?: (listData[position] as Audio)

        // Launched in a new IO scope that is not tied to the dialog, so the icon may update after
        // this method returns.
        CoroutineScope(Dispatchers.IO).launch {
            refreshFavouriteIcon(data)
        }

        val imagePath = data.mediaObject?.path ?: ""
        val image = EmbeddedArtwork.load(imagePath)

        Glide.with(context)
            .load(image)
            .apply(RequestOptions().centerCrop())
            .into(sheetBinding.image_show)

        val songTitle = data.mediaObject?.title ?: context.getString(R.string.artist_title)
        sheetBinding.tvNameBottom.text = songTitle

        sheetBinding.tvDetailBottom.text = "${data.artist} ⋅ ${data.timeSong}"

        // Action codes: 0 for options while playing, 1 for queue, 3 for favourite, 4 for delete, 5
        // for property and 6 for option. addPlaylist uses the two-argument constructor.
        sheetBinding.optionPlaying.setOnClickListener(SongMenuClickListener(this, data,0))
        // Without a list position there is nothing to play next from
        if (position == -1) {
            sheetBinding.next.visibility = View.GONE
        }
        // The listener is set even when position is -1, but the view is hidden in that case, so it cannot
        // be clicked.
        sheetBinding.next.setOnClickListener(PlaylistAddClickListener(listData, position, adapter, this))
        sheetBinding.addQueue.setOnClickListener(SongMenuClickListener(this,data, 1))
        sheetBinding.addPlaylist.setOnClickListener(SongMenuClickListener(data,this))
        sheetBinding.favorite.setOnClickListener(SongMenuClickListener(this,data, 3))
        // Both save actions carry playlist, which is null when the caller passed none; codes 0 and
        // 1 pick the action.
        sheetBinding.save.setOnClickListener(AudioActionClickListener(this,data,playlist, 0))
        sheetBinding.savePlaylist.setOnClickListener(AudioActionClickListener(this,data,playlist, 1))
        sheetBinding.delete.setOnClickListener(SongMenuClickListener(this,data, 4))
        // Remove from playlist (shown for a playlist's songs): the playlist dialog, whose confirm
        // removes the song (ClickHandler kind 9); My Favourite gets its own message.
        sheetBinding.changePlaylist.setOnClickListener {
            // The flag is true unless the playlist id is -1. A playlist with id 3 gives true, and
            // so does a null playlist, because null != -1. Id -1 gives false. The sheet then
            // dismisses itself, so only the dialog stays open.
            PlaylistItemDialog(context, ItemType.PLAYLIST, data, playlist).apply { setClickAction(data, playlist?.id != -1) }.show()
            dismiss()
        }
        sheetBinding.property.setOnClickListener(SongMenuClickListener(this,data, 5))
        sheetBinding.option.setOnClickListener(SongMenuClickListener(this,data, 6))
    }

    /**
     * Opens fully expanded rather than at peek height. A TextView scrolls a marquee only while it
     * is selected, so selecting the name lets a long title scroll if the layout uses marquee.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        sheetBinding.tvNameBottom.isSelected = true
        sheetBinding.bottomClose.setOnClickListener(BottomMenuClickListener(this,1))
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
