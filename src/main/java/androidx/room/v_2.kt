/*
 * Placeholder delegate: it only forwards version, name and path to e_2, and each of its seven
 * overrides throws IllegalStateException through error(), so any call into it fails at once.
 */
package androidx.room

import androidx.emoji2.text.e_2
import connection.DbConnection
import result.ConnectionResult

internal class v_2(version: Int, name: String, path: String) :
    e_2(version, name, path) {
    override fun a(connection: DbConnection) {
        error("NOP delegate should never be called")
    }

    override fun c(connection: DbConnection) {
        error("NOP delegate should never be called")
    }

    /**
     * error returns Nothing, so this throws instead of producing a ConnectionResult.
     */
    override fun w(connection: DbConnection): ConnectionResult {
        error("NOP delegate should never be called")
    }

    override fun s(connection: DbConnection) {
        error("NOP delegate should never be called")
    }

    override fun u(connection: DbConnection) {
        error("NOP delegate should never be called")
    }

    override fun v(connection: DbConnection) {
        error("NOP delegate should never be called")
    }

    override fun t(connection: DbConnection) {
        error("NOP delegate should never be called")
    }
}
