// Stand-in for the device's media library (the "media" ContentProvider that Android's MediaStore
// serves; Robolectric has none). A small SQLite store that answers the MediaStore audio, album and
// artist queries the app makes (projections, selections and sort orders run as given), inserts and
// deletes, and MediaStore.createDeleteRequest's call, whose PendingIntent stands for the system's
// confirmation dialog: confirm() is the person's "Allow", which deletes the listed rows and files.
// The start run and the tests register it for the "media" authority and insert songs.
package stubs.media

import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.os.Bundle
import java.io.File

class MediaLibraryProvider : ContentProvider() {
    private lateinit var helper: SQLiteOpenHelper

    override fun onCreate(): Boolean {
        // A null name gives an in-memory database, so the library starts empty each time.
        helper = object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT, title_key TEXT," +
                        " _display_name TEXT, track INTEGER, year INTEGER, duration INTEGER, _size INTEGER, date_added INTEGER," +
                        " date_modified INTEGER, album_id INTEGER, album TEXT, album_key TEXT, artist_id INTEGER, artist TEXT," +
                        " artist_key TEXT, is_music INTEGER, mime_type TEXT)"
                )
                db.execSQL(
                    "CREATE VIEW albums AS SELECT album_id AS _id, album, album_key, artist, COUNT(*) AS numsongs" +
                        " FROM audio GROUP BY album_id"
                )
                db.execSQL(
                    "CREATE VIEW artists AS SELECT artist_id AS _id, artist, artist_key, COUNT(*) AS number_of_tracks," +
                        " COUNT(DISTINCT album_id) AS number_of_albums FROM audio GROUP BY artist_id"
                )
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        return true
    }

    /** audio/media, audio/albums or audio/artists, and the row id when the uri ends with one. */
    private fun target(uri: Uri): Pair<String, Long?> {
        val segments = uri.pathSegments
        val table = when (segments.getOrNull(2)) {
            "albums" -> "albums"
            "artists" -> "artists"
            else -> "audio"
        }
        return table to segments.getOrNull(3)?.toLongOrNull()
    }

    private fun where(id: Long?, selection: String?): String? =
        if (id == null) selection else "_id = $id" + (if (selection.isNullOrEmpty()) "" else " AND ($selection)")

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val (table, id) = target(uri)
        return helper.readableDatabase.query(table, projection, where(id, selection), selectionArgs, null, null, sortOrder)
    }

    /** Fills in what the real media scanner would: ids of album and artist, keys, size and dates. */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values)
        val db = helper.writableDatabase
        val path = row.getAsString("_data") ?: ""
        val album = row.getAsString("album") ?: "<unknown>"
        val artist = row.getAsString("artist") ?: "<unknown>"
        val now = System.currentTimeMillis() / 1000
        row.put("album", album)
        row.put("artist", artist)
        row.put("album_id", idOf(db, "album", album))
        row.put("artist_id", idOf(db, "artist", artist))
        row.put("album_key", album.lowercase())
        row.put("artist_key", artist.lowercase())
        if (!row.containsKey("title")) row.put("title", File(path).nameWithoutExtension)
        row.put("title_key", row.getAsString("title").lowercase())
        if (!row.containsKey("_display_name")) row.put("_display_name", File(path).name)
        if (!row.containsKey("_size")) row.put("_size", File(path).length())
        if (!row.containsKey("date_added")) row.put("date_added", now)
        if (!row.containsKey("date_modified")) row.put("date_modified", now)
        if (!row.containsKey("is_music")) row.put("is_music", 1)
        if (!row.containsKey("mime_type")) row.put("mime_type", "audio/x-wav")
        val id = db.insert("audio", null, row)
        context?.contentResolver?.notifyChange(uri, null)
        return ContentUris.withAppendedId(uri, id)
    }

    /** The id the library already gives this album or artist name, or the next free one. */
    private fun idOf(db: SQLiteDatabase, column: String, name: String): Long {
        // Rows that share a name share its id; otherwise with ids 1 and 2 in use, the next is 3.
        db.rawQuery("SELECT ${column}_id FROM audio WHERE $column = ?", arrayOf(name)).use { if (it.moveToFirst()) return it.getLong(0) }
        db.rawQuery("SELECT IFNULL(MAX(${column}_id), 0) + 1 FROM audio", null).use { it.moveToFirst(); return it.getLong(0) }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val (_, id) = target(uri)
        // Rows are always deleted from audio, even for an albums or artists uri.
        val count = helper.writableDatabase.delete("audio", where(id, selection), selectionArgs)
        if (count > 0) context?.contentResolver?.notifyChange(uri, null)
        return count
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        val (_, id) = target(uri)
        return helper.writableDatabase.update("audio", values, where(id, selection), selectionArgs)
    }

    override fun getType(uri: Uri): String? = null

    /** MediaStore.createDeleteRequest: the uris come as ClipData under "clip_data", the PendingIntent goes back under "result". */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method != "create_delete_request") return null
        val request = Intent(CONFIRM_DELETE).putExtra("clip_data", extras?.getParcelable<ClipData>("clip_data"))
        return Bundle().apply { putParcelable("result", PendingIntent.getActivity(context, 0, request, PendingIntent.FLAG_IMMUTABLE)) }
    }

    companion object {
        /** The action of the confirmation that a delete request starts (on a device, the system's dialog). */
        const val CONFIRM_DELETE = "stubs.media.CONFIRM_DELETE"

        /** The person confirms [request]: each listed song's file and its library row are deleted. */
        fun confirm(context: Context, request: Intent) {
            val uris = request.getParcelableExtra<ClipData>("clip_data")!!
            for (i in 0 until uris.itemCount) {
                val uri = uris.getItemAt(i).uri
                // Reads the path before deleting the row, which holds it.
                context.contentResolver.query(uri, arrayOf("_data"), null, null, null)?.use { if (it.moveToFirst()) File(it.getString(0)).delete() }
                context.contentResolver.delete(uri, null, null)
            }
        }
    }
}
