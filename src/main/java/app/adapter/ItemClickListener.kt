/*
 * Opens a bottom sheet, or forwards a language choice, for a clicked list row. onClick switches on
 * mode, casts owner and data to the objects that branch expects, and acts on the stored position.
 * A mismatch between mode and the objects passed fails with ClassCastException only at click time,
 * not at construction. Branches 1, 4 and the fallback call bindAudioItem on a MediaBottomSheet, 0
 * binds an artist, 2 opens PlaylistBottomSheet and 3 calls a LanguageClickCallback.
 */
package app.adapter

import android.content.Context
import android.view.View
import callbacks.LanguageClickCallback
import com.example.service.model.Playlist
import com.example.service.utils.DisplayMode
import com.lorrotro.playmusic.musicapp.screen.bottom.MediaBottomSheet
import com.lorrotro.playmusic.musicapp.screen.bottom.PlaylistBottomSheet
import com.lorrotro.playmusic.musicapp.screen.common.SongAdapter
import com.lorrotro.playmusic.musicapp.screen.common.SongViewHolder
import com.lorrotro.playmusic.musicapp.screen.setting.language.Language

// mode selects which kind of list item was clicked and which sheet it opens
class ItemClickListener(
    val owner: Any,
    val position: Int,
    val data: Any,
    val mode: Int
) : View.OnClickListener {

    /**
     * Fixes mode 4 and reorders the arguments so the holder lands in owner and the adapter in
     * data, the layout branch 4 casts them back from.
     */
    constructor(holder: SongViewHolder, adapter: MediaListAdapter, position: Int) :
        this(holder, position, adapter, 4)

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Mode 0 needs a Context owner and a MultiTypeListAdapter in data; the artist rows
                // of MultiTypeListAdapter build it that way.
                val context = owner as Context
                val sheet = MediaBottomSheet(
                    context, DisplayMode.ARTIST
                )
                val adapter = data as MultiTypeListAdapter
                sheet.bindArtist(position, adapter.items, null)
                sheet.show()
            }
            1 -> {
                val adapter = data as MediaListAdapter
                val holder = owner as SongViewHolder
                val sheet = MediaBottomSheet(
                    holder.context,
                    DisplayMode.AUDIO
                )
                sheet.bindAudioItem(position, adapter.items, adapter)
                sheet.show()
            }
            2 -> {
                val context = owner as Context
                val adapter = data as MediaListAdapter
                val sheet = PlaylistBottomSheet(context)
                // ArrayList(adapter.items) gives the sheet a new list, so the sheet and the
                // adapter do not share one list object.
                sheet.setPlaylist(null, position, ArrayList(adapter.items))
                sheet.show()
            }
            3 -> {
                val callback = (owner as MultiTypeListAdapter).source as LanguageClickCallback
                val language = data as Language
                callback.clickItem(position, language.key, language.img)
            }
            4 -> {
                val holder = owner as SongViewHolder
                val adapter = data as MediaListAdapter
                // Both the display mode and the optional playlist come from the adapter: source
                // must be a DisplayMode and query a Playlist or null, or the casts throw.
                val mode = adapter.source as DisplayMode
                val sheet = MediaBottomSheet(holder.context, mode)
                sheet.bindAudioItem(
                    position, adapter.items, adapter, playlist = adapter.query as Playlist?
                )
                sheet.show()
            }
            else -> {
                // Any mode other than 0 to 4 reaches here and needs a Context owner and a
                // SongAdapter in data.
                val context = owner as Context
                val adapter = data as SongAdapter
                val sheet = MediaBottomSheet(
                    context, DisplayMode.PLAYING_SONG
                )
                sheet.bindAudioItem(position, adapter.items, adapter)
                sheet.show()
            }
        }
    }
}
