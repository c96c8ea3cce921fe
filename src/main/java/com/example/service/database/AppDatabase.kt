package com.example.service.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.db.RoomCallbackWrapper
import app.playlist.PlaylistDao
import com.example.service.model.Playlist

@Database(entities = [Playlist::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun playlistDao(): PlaylistDao

    fun playlistCommands(): PlaylistDao = playlistDao()

    companion object {
        @Volatile
        var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase = getDatabase(context)

        fun getDatabase(context: Context): AppDatabase {
            // Double-checked locking: the second null check inside the lock keeps two threads from
            // each building a database.
            return AppDatabase.INSTANCE ?: synchronized(this) {
                AppDatabase.INSTANCE ?: run {
                    val applicationContext = context.applicationContext
                    val builder = Room.databaseBuilder(applicationContext, AppDatabase::class.java, "MusicAppDatabase")
                    builder.addCallback(RoomCallbackWrapper(0, context))
                    val database = builder.build()
                    AppDatabase.INSTANCE = database
                    database
                }
            }
        }
    }
}
