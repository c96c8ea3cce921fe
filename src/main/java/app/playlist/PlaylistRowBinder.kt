package app.playlist

import androidx.sqlite.SQLiteStatement
import app.util.PlaylistColumnBinder
import com.example.service.model.Playlist

/** Binds a Playlist row to the UPDATE statement: the five columns, then the id of its WHERE. */
object PlaylistRowBinder {
    fun bind(statement: SQLiteStatement, entity: Playlist) {
        PlaylistColumnBinder.bindPlaylist(statement, entity)
        val id = entity.id
        // Index 6 follows the five SET columns bound above and fills the WHERE id placeholder.
        if (id == null) statement.bindNull(6) else statement.bindLong(6, id.toLong())
    }
}
