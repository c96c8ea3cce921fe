/*
 * Runs one of several database steps picked by mode, taking a single untyped argument and
 * returning an untyped result. Mode 0 reads every Playlist row from a SQLiteConnection into a
 * list. Mode 1 reads the first row whose id is -1, or null. Modes 2 and 3 work on a statement the
 * caller prepared: one step that reports whether a row is available, or collecting column 0 of
 * every row as Ints. Mode 5 prints an Int, mode 6 casts to String, and any other mode returns the
 * argument unchanged.
 */
package app.playlist

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.util.Function1Type
import com.example.service.model.Playlist
import com.example.service.utils.AudioListToken
import com.google.gson.Gson
import java.lang.reflect.Type

class PlaylistDbReader(private val mode: Int) : Function1Type {

    /**
     * The expected type of p depends on mode; a mismatched argument fails with ClassCastException
     * at the cast.
     */
    override fun run(p: Any?): Any? {
        when (mode) {
            0 -> {
                val _connection = p as SQLiteConnection
                val _sql = "SELECT * FROM Playlist"
                val _stmt = _connection.prepare(_sql)
                try {
                    // Columns are looked up by name once before stepping, so the column order of
                    // SELECT * does not matter; a missing column throws.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfArtist = getColumnIndexOrThrow(_stmt, "artist")
                    val _columnIndexOfTracks = getColumnIndexOrThrow(_stmt, "tracks")
                    val _columnIndexOfThumbUri = getColumnIndexOrThrow(_stmt, "thumbUri")
                    val _result = arrayListOf<Playlist>()
                    // step() returns false after the last row, so an empty table returns an empty
                    // list.
                    while (_stmt.step()) {
                        val _item: Playlist
                        val _tmpId: kotlin.Int?
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            // The id is read as a Long and narrowed, so values outside the Int
                            // range wrap around.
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
                        // A NULL tracks column becomes an empty list, so each Playlist gets a
                        // non-null track list.
                        if (_tmp == null) {
                            _tmpTracks = arrayListOf()
                        } else {
                            // The token supplies the generic list type Gson needs to turn the
                            // stored JSON text into an ArrayList of Audio; malformed JSON throws
                            // from fromJson.
                            val _listType: Type =
                                AudioListToken().getType()
                            _tmpTracks =
                                Gson().fromJson(_tmp, _listType)
                        }
                        val _tmpThumbUri: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfThumbUri)) {
                            _tmpThumbUri = null
                        } else {
                            _tmpThumbUri = _stmt.getText(_columnIndexOfThumbUri)
                        }
                        _item = Playlist(
                            _tmpId,
                            _tmpTitle,
                            _tmpArtist,
                            _tmpTracks,
                            _tmpThumbUri
                        )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Runs on both the normal return and any exception, so the statement is always
                    // closed.
                    _stmt.close()
                }
            }

            1 -> {

                val _connection = p as SQLiteConnection
                // The id is fixed at -1 in the SQL rather than bound, so only a row stored with
                // that exact id matches.
                val _sql = "SELECT * FROM Playlist  WHERE id = -1"
                val _stmt = _connection.prepare(_sql)
                try {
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
                        if (_tmp == null) {
                            _tmpTracks = arrayListOf()
                        } else {
                            val _listType: Type =
                                AudioListToken().getType()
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
                        // No matching row yields null rather than an exception.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            2 -> {
                // The caller prepares and closes this statement; one step is taken and true means
                // a row is available.
                val stmt = p as SQLiteStatement
                return stmt.step()
            }

            3 -> {
                val _stmt = p as SQLiteStatement
                // Each row contributes column 0 narrowed to Int, and an empty result gives an
                // empty list; the statement is left open.
                val _result = buildList {
                    while (_stmt.step()) {
                        val _item: Int
                        _item = (_stmt.getLong(0)).toInt()
                        add(_item)
                    }
                }

                return _result
            }

            5 -> {

                // Only logs the value; a non-Int argument throws ClassCastException, and Unit is
                // returned.
                val index = p as Int

                println("str: $index")

                return Unit
            }

            6 -> {
                // Only the cast takes effect: a non-String throws, otherwise Unit is returned.
                val string = p  as String
                return Unit
            }

            else -> return p
        }
    }
}
