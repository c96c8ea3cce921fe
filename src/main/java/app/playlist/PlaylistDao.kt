package app.playlist

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.example.service.model.Playlist

/** The Playlist DAO: each call runs one of the generated statement blocks on a Room connection. */
class PlaylistDao(@JvmField val database: RoomDatabase) {
    /**
     * Reads run read-only without a transaction; every write passes false and true, so each one
     * runs in its own transaction.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAllPlaylists(): List<Playlist> =
        performBlocking(database, true, false, PlaylistDbReader(0)) as List<Playlist>

    /**
     * A null result throws here, because the cast is to a non-null Playlist.
     */
    fun getFavouritePlaylist(): Playlist = performBlocking(database, true, false, PlaylistDbReader(1)) as Playlist

    fun getPlaylistById(id: Int): Playlist? = performBlocking(database, true, false, PlaylistIdAction(id, 0)) as Playlist?

    fun deletePlaylistById(id: Int) {
        performBlocking(database, false, true, PlaylistIdAction(id, 1))
    }

    fun insert(playlist: Playlist) {
        performBlocking(database, false, true, PlaylistWriter(this, playlist, 1))
    }

    fun update(playlist: Playlist) {
        performBlocking(database, false, true, PlaylistWriter(this, playlist, 0))
    }
}
