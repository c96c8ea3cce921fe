/*
 * Packs three tree walks into one NodeVisitor, chosen by which constructor runs. enter decides
 * whether the walk goes on, enter or leave writes into a holder the caller passes in, and result
 * reads that holder back. In modes 0 and 2 the holder is a w_2 and a non-null element ends
 * descent. In mode 1 the holder is slot 0 of the caller's BooleanArray.
 */
package reflect.filter

import graph.NodeVisitor
import java.io.Serializable
import jvmsignature.SignatureUtils
import kotlin.jvm.internal.m_2
import kotlin.jvm.internal.w_2
import kotlin.reflect.jvm.internal.impl.builtins.jvm.n
import kotlin.reflect.jvm.internal.impl.builtins.jvm.z_2
import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.f_2

/**
 * Node visitor with three modes: 0 keeps the first descriptor accepted by a predicate,
 * 1 records whether any node was accepted, 2 classifies a member signature of a Java class.
 */
class VisibilityFilter : NodeVisitor {
    /**
     * Fixed by the constructor; payload and filterCache must hold exactly the types this mode
     * casts them to, or a ClassCastException follows.
     */
    val state: Int
    val payload: Serializable
    val filterCache: Any

    override fun leave(node: Any?) {
        when (this.state) {
            0 -> {
                val current = node as c_2
                val ref = this.filterCache as w_2<Any?>
                // The null check comes first, so once a descriptor is stored the predicate is not
                // called again and only the first accepted node on leave is kept.
                if (ref.element == null && ((this.payload as m_2<*>) as (c_2) -> Boolean).invoke(current)) {
                    ref.element = current
                }
            }

            else -> {
            }
        }
    }

    override fun enter(node: Any?): Boolean {
        when (this.state) {
            0 -> {
                node as c_2
                // Returns false once a match is stored, so no further children are entered.
                return (this.filterCache as w_2<Any?>).element == null
            }

            1 -> {
                val matches = (this.filterCache as (Any?) -> Boolean).invoke(node)
                val found = this.payload as BooleanArray
                if (matches) {
                    found[0] = true
                }
                // found is never reset here, so once it is true every later node returns false; a
                // reused array that already holds true stops the walk at the first node.
                return !found[0]
            }

            else -> {
                val classDescriptor = node as f_2
                // The four sets are checked in a fixed order, so a signature in several sets gets
                // the value of the first one that contains it.
                val signature = SignatureUtils.signature(classDescriptor, this.payload as String)
                val ref = this.filterCache as w_2<Any?>
                if (z_2.b.contains(signature)) {
                    ref.element = n.HIDDEN
                } else if (z_2.d.contains(signature)) {
                    ref.element = n.VISIBLE
                } else if (z_2.c.contains(signature)) {
                    ref.element = n.DEPRECATED_LIST_METHODS
                } else if (z_2.a.contains(signature)) {
                    ref.element = n.DROP
                }
                // A classification ends the walk; with no match the walk goes on to the next
                // class.
                return ref.element == null
            }
        }
    }

    override fun result(): Any? {
        when (this.state) {
            // Null when no node was accepted.
            0 -> return (this.filterCache as w_2<Any?>).element as c_2?

            1 -> return (this.payload as BooleanArray)[0]

            else -> {
                // Falls back to NOT_CONSIDERED when no set contained the signature.
                val element = (this.filterCache as w_2<Any?>).element as n?
                return element ?: n.NOT_CONSIDERED
            }
        }
    }

    /**
     * Mode 0 takes (holder, predicate); mode 1 takes the same two kinds of argument in the reverse
     * order.
     */
    constructor(ref: w_2<Any?>, predicate: (c_2) -> Boolean) : super() {
        this.state = 0
        this.filterCache = ref
        this.payload = predicate as m_2<*>
    }

    constructor(predicate: (Any?) -> Boolean, found: BooleanArray) : super() {
        this.state = 1
        this.filterCache = predicate
        this.payload = found
    }

    /**
     * The descriptor string is combined with each visited class to form the signature checked in
     * enter.
     */
    constructor(jvmDescriptor: String, ref: w_2<Any?>) : super() {
        this.state = 2
        this.payload = jvmDescriptor
        this.filterCache = ref
    }
}
