package app.data.db

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

// Room database callback; kind selects which callback step is handled.
class RoomCallbackWrapper(val kind: Int, val target: Any) : RoomDatabase.Callback() {

    override fun onCreate(db: SupportSQLiteDatabase) {
        when (kind) {
            // The context work runs on a new thread so this callback returns without waiting.
            0 -> Thread(StartupTask(target as Context, 0)).start()
            else -> super.onCreate(db)
        }
    }
}
