package app.data.db

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.example.service.database.AppDatabase
import com.example.service.model.Playlist

// Room database callback; kind selects which callback step is handled.
class RoomCallbackWrapper(val kind: Int, val target: Any) : RoomDatabase.Callback() {

    override fun onCreate(db: SupportSQLiteDatabase) {
        when (kind) {
            // The context work runs on a new thread so this callback returns without waiting.
            // It stores the default "My Favourite" playlist under id -1 (StartupTask kind 0).
            0 -> Thread {
                val context = target as Context
                AppDatabase.getInstance(context).playlistDao().insert(Playlist(-1, "My Favourite"))
            }.start()
            else -> super.onCreate(db)
        }
    }
}
