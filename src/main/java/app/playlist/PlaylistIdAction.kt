/*
 * Looks up or deletes one Playlist row by the id given at construction, depending on mode. Mode 0
 * runs a parameterised SELECT on the SQLiteConnection passed to run and maps the first row into a
 * Playlist, or returns null when none matches. Any other mode runs a DELETE for that id and
 * returns null. In both branches the prepared statement is closed in a finally block, so it is
 * released even when binding, reading or JSON parsing throws.
 */
package app.playlist

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.util.Function1Type
import com.example.service.model.Playlist
import com.example.service.utils.AudioListToken
import com.google.gson.Gson
import java.lang.reflect.Type

class PlaylistIdAction(private val playlistId: Int, private val mode: Int) :
    Function1Type {
    override fun run(p: Any?): Any? {
        if (mode == 0) {

            val _connection = p as SQLiteConnection
            val _sql = "SELECT * FROM Playlist  WHERE id = ?"
            val _stmt = _connection.prepare(_sql)
            try {
                // SQLite parameter indexes start at 1, so the single ? is index 1.
                var _argIndex = 1
                _stmt.bindLong(_argIndex, playlistId.toLong())
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfArtist = getColumnIndexOrThrow(_stmt, "artist")
                val _columnIndexOfTracks = getColumnIndexOrThrow(_stmt, "tracks")
                val _columnIndexOfThumbUri = getColumnIndexOrThrow(_stmt, "thumbUri")
                val _result: Playlist?
                if (_stmt.step()) {
                    val _tmpId: kotlin.Int?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        // Stored as Long and narrowed to Int, matching the Int id bound above.
                        _tmpId = (_stmt.getLong(_columnIndexOfId)).toInt()
                    }
                    val _tmpTitle: kotlin.String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    }
                    val _tmpArtist: kotlin.String?
                    if (_stmt.isNull(_columnIndexOfArtist)) {
                        _tmpArtist = null
                    } else {
                        _tmpArtist = _stmt.getText(_columnIndexOfArtist)
                    }
                    val _tmpTracks: kotlin.collections.ArrayList<com.example.service.model.Audio>
                    val _tmp: kotlin.String?
                    if (_stmt.isNull(_columnIndexOfTracks)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfTracks)
                    }
                    // A NULL tracks column becomes an empty list rather than null.
                    if (_tmp == null) {
                        _tmpTracks = arrayListOf()
                    } else {
                        val _listType: Type =
                            AudioListToken().getType()
                        // Gson parses the JSON text using the list type from AudioListToken;
                        // invalid JSON throws before the finally block closes the statement.
                        _tmpTracks =
                            Gson().fromJson(_tmp, _listType)
                    }
                    val _tmpThumbUri: kotlin.String?
                    if (_stmt.isNull(_columnIndexOfThumbUri)) {
                        _tmpThumbUri = null
                    } else {
                        _tmpThumbUri = _stmt.getText(_columnIndexOfThumbUri)
                    }
                    _result = Playlist(
                        _tmpId,
                        _tmpTitle,
                        _tmpArtist,
                        _tmpTracks,
                        _tmpThumbUri
                    )
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        } else {

            val _connection = p as SQLiteConnection
            // Any mode other than 0 deletes; an id with no row deletes nothing and raises no
            // error.
            val _sql = "DELETE FROM Playlist WHERE id = ?"
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, playlistId.toLong())
                // One step runs the DELETE; its boolean result is not checked.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            // Returns null whether or not a row was removed.
            return null
        }
    }
}
