package app.data.db

import android.content.Context
import androidx.room.u_2
import androidx.room.z_2
import app.sqlite.SqlDatabase

// Room database callback; kind selects which callback step is handled.
class RoomCallbackWrapper(val kind: Int, val target: Any) : z_2() {

    override fun a(db: SqlDatabase) {
        when (kind) {
            // The context work runs on a new thread so this callback returns without waiting.
            0 -> Thread(ContextTask(target as Context, 0)).start()
            else -> super.a(db)
        }
    }

    /**
     * Kinds other than 1 fall through to the base behaviour.
     */
    override fun b(db: SqlDatabase) {
        when (kind) {
            1 -> (target as u_2).a(db)
            else -> super.b(db)
        }
    }
}
