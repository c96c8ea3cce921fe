package androidx.room

import observers.DatabaseFactory

internal class s_2(
    val observer: DatabaseFactory,
    val tableIds: IntArray,
    val tableNames: Array<String>
) {

    // The first table name as a set, or an empty set when there are no tables.
    val d: Set<String>

    init {
        // Ids and names are parallel arrays; a length mismatch throws IllegalStateException.
        check(tableIds.size == tableNames.size)
        d = if (tableNames.isNotEmpty())
            setOf(tableNames[0])
        else
            emptySet()
    }
}
