/*
 * Wraps a fixed list of types: the whole list is returned for any non-negative time and an empty
 * list for a negative one, and P reports a single entry. The X_2 constructor builds the list
 * through typesOf, which returns typeTable.o() unchanged unless typeTable.p() holds.
 */
package metadata.versioning

import L6.Q_2
import L6.X_2
import f3.f_2
import s3.a_2
import java.util.Collections
import kotlin.reflect.jvm.internal.impl.protobuf.D_2

class VersionRequirementTable(val types: List<Q_2>) : f_2 {

    constructor(typeTable: X_2) : this(typesOf(typeTable))

    /**
     * The list is wrapped read-only, but the wrapper is a view, so later changes made to the
     * passed ArrayList still show through it.
     */
    constructor(types: ArrayList<Q_2>) : this(Collections.unmodifiableList(types))

    /**
     * Returns 0 for a negative time and -1 otherwise, so a(-5) is 0 and a(0) is -1.
     */
    override fun a(time: Long): Int = if (time < 0L) 0 else -1

    override fun m(index: Int): Long {
        a_2.f(index == 0)
        return 0L
    }

    override fun C(time: Long): List<Q_2?> = if (time >= 0) types else Collections.emptyList()

    override fun P(): Int = 1

    fun typeAt(index: Int): Q_2 = types[index]

    companion object {
        private fun typesOf(typeTable: X_2): List<Q_2> {
            val typeList = typeTable.o()
            
            if (typeTable.p()) {
                val firstNullable = typeTable.n()
                val types = typeTable.o()
                // types from firstNullable onwards are rebuilt as nullable
                return types.mapIndexed { index, type ->
                    when {
                        // Entries before the index returned by n() are kept as the same objects.
                        index < firstNullable -> type
                        else -> {
                            val builder = Q_2.m0(type)
                            builder.d = builder.d or 2
                            builder.f = true
                            val nullableType = builder.k()
                            if (!nullableType.f()) throw D_2()
                            nullableType
                        }
                    }
                }
            }
            return typeList
        }
    }
}
