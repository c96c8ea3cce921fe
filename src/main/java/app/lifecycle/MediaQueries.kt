/*
 * Reads albums, artists and tracks from the device's external MediaStore through the
 * ContentResolver and turns each row into Album, Artist or Audio objects. Track queries sort by
 * the song order from the lazily created AppPreferences wrapper, which sharedPreferences builds
 * before first use. getAlbumSongs and getArtistSongs take their cursors from queryAlbumSongs and
 * queryArtistSongs and look columns up by name, while getSongs uses its own projection and reads
 * columns by position. Each list method returns an empty list when no cursor or no row comes back.
 */
package app.lifecycle

import android.content.Context
import android.database.Cursor
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.provider.MediaStore.Audio.Media
import com.example.service.model.Album
import com.example.service.model.Artist
import com.example.service.model.Audio
import com.example.service.model.MediaObject
import com.example.service.utils.AppPreferences
import util.DurationFormatter

/**
 * Media Querying:  cursors for albums, tracks, etc
 */
object MediaQueries {

	/**
	 * getSongs reads this projection by position, so index 0 must stay _ID, 4 DURATION, 5 DATA, 6
	 * DATE_MODIFIED, 8 ALBUM, 9 ARTIST_ID and 10 ARTIST; inserting or reordering an entry shifts
	 * every read after it.
	 */
	val audioProjection = arrayOf(Media._ID, Media.TITLE, Media.TRACK, Media.YEAR, Media.DURATION, Media.DATA, Media.DATE_MODIFIED, Media.ALBUM_ID, Media.ALBUM, Media.ARTIST_ID, Media.ARTIST)

	/**
	 * Returns the shared preferences wrapper, creating it on first use.
	 */
	private fun sharedPreferences(context: Context): AppPreferences? {
		// Only the first call builds the wrapper, from the application context rather than the one
		// passed in; later calls return the stored instance whatever context they pass.
		if (AppPreferences.instance == null) {
			val appPreferences = AppPreferences()
			appPreferences.preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
			AppPreferences.instance = appPreferences
		}
		return AppPreferences.instance
	}

	/**
	 * Gets a list of all the albums on the device.
	 *
	 * @param context The [Context] to use.
	 * @return The complete album list.
	 */
	fun getAlbums(context: Context): ArrayList<Album> {
		val allalbums = ArrayList<Album>()
		// Any exception, including a missing column from getColumnIndexOrThrow, is printed and the
		// albums added before it are returned.
		try {
			// A null projection fetches every album column, and rows come back ordered by
			// ALBUM_KEY.
			val musicCursor = context.getContentResolver().query(
					MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null, null, null, Media.ALBUM_KEY)
			// An empty result gives an empty list.
			if (musicCursor != null && musicCursor!!.moveToFirst()) {
				// retrieve the indices of the columns where the ID, title, etc. of the album are
				// found
				val albumId = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Albums._ID)
				val albumTitle = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Albums.ALBUM)
				val albumSongCount = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Albums.NUMBER_OF_SONGS)
				val albumArtist = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Albums.ARTIST)
				do {
					val currentId = musicCursor!!.getString(albumId)
					val currentTitle = musicCursor!!.getString(albumTitle)
					// The song count is read as a string, like the ID and title, and passed to
					// Album unparsed.
					val currentSongCount = musicCursor!!.getString(albumSongCount)
					val artist = musicCursor!!.getString(albumArtist)
					allalbums.add(Album(currentId, currentTitle, currentSongCount, artist))
				} while (musicCursor!!.moveToNext())
			}
			musicCursor?.close()

		} catch (ex: Exception) {
			ex.printStackTrace()
		}

		return allalbums
	}

	/**
	 * Query all tracks on external storage.
	 */
	fun getSongs(context: Context): ArrayList<Audio> {
		// Keeps rows flagged as music whose MIME type starts with audio/, e.g. audio/mpeg.
		val selection = MediaStore.Audio.Media.IS_MUSIC + "!= 0" + " AND " + MediaStore.Audio.Media.MIME_TYPE + " LIKE 'audio/%'"

		// When sharedPreferences returns null the sort order is null and the provider's default
		// order applies.
		val prefs = sharedPreferences(context)
		var cursor: Cursor?
		val sortOrder = prefs?.getSongSortOrder()

		try {
			cursor = context.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, audioProjection, selection, null, sortOrder)    // <- sort order here
		} catch (e: SecurityException) {
			cursor = null
		}

		val audio = ArrayList<Audio>()

		if (cursor != null && cursor.moveToFirst()) {
			do {
				val trackId = cursor.getString(0)
				val title = cursor.getString(1)
				val trackNum = cursor.getInt(2)
				cursor.getInt(3)
				val lengthInMillis = cursor.getLong(4)
				val data = cursor.getString(5)
				val dateModified = cursor.getLong(6)
				cursor.getInt(7)
				val albumName = cursor.getString(8)
				val artistId = cursor.getInt(9)
				val artist = cursor.getString(10)

				val length = DurationFormatter.formatDuration(lengthInMillis)
				// dateModified from the row is passed here; getAlbumSongs and getArtistSongs pass
				// 0 in this position.
				val mo = MediaObject(trackId, title, "", data, dateModified)
				val song = Audio(artist, length, albumName, lengthInMillis, mediaObject = mo)
				// A row is kept only when the Audio's timeSong differs from 00:00; getAlbumSongs
				// and getArtistSongs make the same check directly on the formatted duration.
				if (song.timeSong != "00:00") {
					audio.add(song)
				}
			} while (cursor.moveToNext())
		}
		// The cursor is null here when the query threw a SecurityException or the provider
		// returned nothing.
		cursor?.close()
		return audio
	}

	/**
	 * @return A list of all the artists on the device.
	 */
	fun getArtists(context: Context): ArrayList<Artist> {
		val allartists = ArrayList<Artist>()
		// Failures are printed and the artists added before them are returned.
		try {
			// Every artist column is fetched and rows are ordered by ARTIST_KEY; track and album
			// counts are read as strings.
			val musicCursor = context.getContentResolver().query(
					MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, null, null, null, Media.ARTIST_KEY)
			if (musicCursor != null && musicCursor!!.moveToFirst()) {
				// retrieve the indices of the columns where the ID, name, etc. of the artist are
				// found
				val artistId = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Artists._ID)
				val artistTitle = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Artists.ARTIST)
				val artistTracks = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Artists.NUMBER_OF_TRACKS)
				val artistAlbums = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Artists.NUMBER_OF_ALBUMS)
				do {
					val currentId = musicCursor!!.getString(artistId)
					val currentTitle = musicCursor!!.getString(artistTitle)
					val currentTracks = musicCursor!!.getString(artistTracks)
					val currentAlbums = musicCursor!!.getString(artistAlbums)
					allartists.add(Artist(currentId, currentTitle, currentTracks, currentAlbums))
				} while (musicCursor!!.moveToNext())
			}
			musicCursor?.close()
		} catch (ex: Exception) {
			ex.printStackTrace()
		}

		return allartists
	}

	/**
	 * @return A list of [Audio] all the songs from an album.
	 * @param albumId The album ID.
	 */
	fun getAlbumSongs(albumId: Long, context: Context): ArrayList<Audio> {
		val songList = ArrayList<Audio>()
		// Exceptions from the query or from reading rows are printed, and the songs added so far
		// are returned.
		try {
			println("albumId: " + albumId)
			// Rows come from queryAlbumSongs, already limited to music with a non-empty title in
			// this album and sorted by track number first.
			val musicCursor: Cursor?
			musicCursor = queryAlbumSongs(albumId, context)
			// No cursor or no rows gives an empty list; the cursor is closed either way.
			if (musicCursor != null && musicCursor!!.moveToFirst()) {
				// retrieve the indices of the columns where the ID, title, etc. of the song are
				// found
				val idColumn = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
				// The name shown for each song comes from DISPLAY_NAME, not TITLE as in getSongs.
				val audioTitle = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
				val audioArtist = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
				val pathColumn = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
				val durationColumn = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
				val sizeColumn = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
				val dateColumn = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED)
				val album_id = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)
				val albumName = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)

				// add songs to list
				do {
					val thisId = musicCursor!!.getInt(idColumn).toString()
					val data = musicCursor!!.getString(pathColumn)
					val name = musicCursor!!.getString(audioTitle)
					val artist = musicCursor!!.getString(audioArtist)
					val albumId = musicCursor!!.getString(album_id)
					val durationF = DurationFormatter.formatDuration(musicCursor!!.getLong(durationColumn))
					val duration = musicCursor!!.getLong(durationColumn)
					val size = musicCursor!!.getLong(sizeColumn)
					val date = musicCursor!!.getLong(dateColumn)
					val album = musicCursor!!.getString(albumName)
					// Size comes from the row; the date position receives 0.
					val mo = MediaObject(thisId, name, "", data, 0, size, false, 0, null)
					val audio = Audio(artist, durationF, album, duration, mediaObject=mo)
					if (durationF != "00:00") {
						songList.add(audio)
					}
				} while (musicCursor!!.moveToNext())
			}
			musicCursor?.close()
		} catch (ex: java.lang.Exception) {
			ex.printStackTrace()
		}
		return songList
	}

	/**
	 * Builds the same Audio list as getAlbumSongs from the same named columns, but from rows of
	 * queryArtistSongs for this artist ID.
	 */
	fun getArtistSongs(artistId: Long, context: Context): ArrayList<Audio> {
		val songList = ArrayList<Audio>()
		try {
			// queryArtistSongs returns null after a failed query, which yields an empty list here.
			val musicCursor = queryArtistSongs(artistId, context)
			if (musicCursor != null && musicCursor!!.moveToFirst()) {
				// retrieve the indices of the columns where the ID, title, etc. of the song are
				// found

				val idColumn = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
				val audioTitle = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
				val audioArtist = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
				val pathColumn = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
				val durationColumn = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
				val sizeColumn = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
				val dateColumn = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED)
				val album_id = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)
				val albumName = musicCursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)

				// add songs to list
				do {
					val thisId = musicCursor!!.getInt(idColumn).toString()
					val data = musicCursor!!.getString(pathColumn)
					val name = musicCursor!!.getString(audioTitle)
					val artist = musicCursor!!.getString(audioArtist)
					val albumId = musicCursor!!.getString(album_id)
					val durationF = DurationFormatter.formatDuration(musicCursor!!.getLong(durationColumn))
					val duration = musicCursor!!.getLong(durationColumn)
					val size = musicCursor!!.getLong(sizeColumn)
					val date = musicCursor!!.getLong(dateColumn)
					val album = musicCursor!!.getString(albumName)
					val mo = MediaObject(thisId, name, "", data, 0, size, false, 0, null)
					val audio = Audio(artist, durationF, album, duration, mediaObject=mo)
					if (durationF != "00:00") {
						songList.add(audio)
					}
				} while (musicCursor!!.moveToNext())
			}
			musicCursor?.close()
		} catch (ex: java.lang.Exception) {
			ex.printStackTrace()
		}

		return songList
	}


	/**
	 * @param albumId The album ID.
	 * @return The [Cursor] used for querying this album by {@param albumId} or
	 * null.
	 */
	fun queryAlbumSongs(albumId: Long, context: Context): Cursor? {
		// The fragment starts with AND so it can be appended to the base clause; for albumId 42
		// the full selection reads is_music=1 AND title != '' AND album_id=42.
		val selection = " AND " + MediaStore.Audio.Media.ALBUM_ID + "=" + albumId
		val prefs = sharedPreferences(context)
		// Rows sort by track number, then by the preferred song order; query exceptions are not
		// caught here, and getAlbumSongs prints them and returns its partial list.
		return context.getContentResolver().query(
				Media.EXTERNAL_CONTENT_URI, null, Media.IS_MUSIC + "=1 AND " + Media.TITLE + " != ''" + selection,
				null, MediaStore.Audio.Media.TRACK + ", " + prefs?.getSongSortOrder())
	}

	/**
	 * Same filter as queryAlbumSongs but by artist ID, sorted only by the preferred song order; a
	 * failing query is printed and null is returned.
	 */
	fun queryArtistSongs(artistId: Long, context: Context): Cursor? {
		try {
			val selection = " AND " + MediaStore.Audio.Media.ARTIST_ID + "=" + artistId
			val c = context.getContentResolver().query(
					Media.EXTERNAL_CONTENT_URI, null, Media.IS_MUSIC + "=1 AND " + Media.TITLE + " != ''" + selection, null, sharedPreferences(context)?.getSongSortOrder())
			return c
		} catch (ex: Exception) {
			ex.printStackTrace()
		}

		return null
	}

}
