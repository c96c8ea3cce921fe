package app.util

import androidx.sqlite.SQLiteStatement
import com.example.service.model.Playlist
import com.google.gson.Gson

/** Binds a Playlist row to the INSERT statement (id, title, artist, tracks, thumbUri). */
object PlaylistColumnBinder {
    @JvmStatic
    fun bindPlaylist(statement: SQLiteStatement, entity: Playlist?) {
        // A null entity binds nothing and leaves all five placeholders as they were.
        val playlist = entity ?: return
        val id = playlist.id
        if (id == null) statement.bindNull(1) else statement.bindLong(1, id.toLong())
        statement.bindText(2, playlist.title ?: "")
        statement.bindText(3, playlist.artist ?: "")
        // tracks is stored as JSON text; Gson writes a null list as "null".
        statement.bindText(4, Gson().toJson(playlist.tracks))
        statement.bindText(5, playlist.thumbUri ?: "")
    }
}
