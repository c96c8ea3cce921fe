package com.example.service.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import app.data.db.PlaylistSchemaCallback
import app.playlist.PlaylistDao
import androidx.sqlite.SQLiteConnection

/** What Room's compiler would generate for [AppDatabase]; Room.databaseBuilder finds it by name. */
class AppDatabase_Impl : AppDatabase() {
    private val _playlistDao: Lazy<PlaylistDao> = lazy { PlaylistDao(this) }

    override fun createOpenDelegate(): RoomOpenDelegate = PlaylistSchemaCallback(this)

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "Playlist")

    override fun clearAllTables() {
        super.performClear(false, "Playlist")
    }

    /** Called by the open delegate once the database is open. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    override fun playlistDao(): PlaylistDao = _playlistDao.value
}
