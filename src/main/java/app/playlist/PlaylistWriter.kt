/*
 * Writes a Playlist through the SQLiteConnection passed to run. Mode 0 updates the existing row
 * keyed by id, binding values with PlaylistRowBinder, and does nothing when playlist is null. Any
 * other mode inserts the row or replaces an existing one, binding with PlaylistColumnBinder. Both
 * branches return null.
 */
package app.playlist

import androidx.sqlite.SQLiteConnection
import app.util.Function1Type
import app.util.PlaylistColumnBinder
import com.example.service.model.Playlist

class PlaylistWriter(private val dao: PlaylistDao, private val playlist: Playlist?, private val mode: Int) : Function1Type {
  override fun run(p: Any?): Any? {
    if(mode==0){
      val _connection = p as SQLiteConnection
      val __entity = playlist
      if (__entity != null) {
        val _sql =
          "UPDATE OR ABORT `Playlist` SET `id` = ?,`title` = ?,`artist` = ?,`tracks` = ?,`thumbUri` = ? WHERE `id` = ?"
        val _stmt = _connection.prepare(_sql)
        // use closes the statement even if binding or stepping throws.
        _stmt.use {
          PlaylistRowBinder.bind(_stmt, __entity)
          _stmt.step()
        }
        // Reads the changed row count; the value is not used.
        val _stmt_1 = _connection.prepare("SELECT changes()")
        _stmt_1.use {
          _stmt_1.step()
          val _tmpResult: Int
          _tmpResult = (_stmt_1.getLong(0)).toInt()
        }
      }
      return null
    }else {

      val _connection = p as SQLiteConnection
      val __entity = playlist
      val _sql =
        "INSERT OR REPLACE INTO `Playlist` (`id`,`title`,`artist`,`tracks`,`thumbUri`) VALUES (?,?,?,?,?)"
      val _stmt = _connection.prepare(_sql)
      _stmt.use {
        PlaylistColumnBinder.bindPlaylist(_stmt, __entity)
        _stmt.step()
      }
      return null
    }
  }

}
