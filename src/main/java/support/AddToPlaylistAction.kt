package support

import android.content.Context
import com.example.service.model.Playlist
import com.lorrotro.playmusic.musicapp.screen.bottom.AddToPlaylistCoroutine
import com.lorrotro.playmusic.musicapp.screen.bottom.SongPickerSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Row action of the "add to playlist" sheet: adds the sheet's song (or songs) to the tapped
 * playlist off the main thread. kind is always 1.
 */
class AddToPlaylistAction(val kind: Int, val context: Context, val owner: SongPickerSheet) : (Playlist) -> Unit {
    override fun invoke(playlist: Playlist) {
        // Runs on IO in a scope not tied to the sheet, so the add continues after the sheet
        // closes.
        CoroutineScope(Dispatchers.IO).launch {
            // A null playlist id is passed as -1, the id DetailPlaylistActivity uses for My
            // Favourite.
            AddToPlaylistCoroutine(context, playlist.id ?: -1, owner).run()
        }
    }
}
