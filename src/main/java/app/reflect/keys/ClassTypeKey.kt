/*
 * Wraps a ClassDescriptor as a key whose equality and hash come only from that descriptor, so two
 * keys built from equal descriptors match. type and toString both derive from the descriptor's
 * defaultType.
 */
package app.reflect.keys

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ClassTypeKey(val classDescriptor: ClassDescriptor) : ClassTypeKeyInterface {

    override val type: KotlinType
        get() = this.classDescriptor.defaultType

    override fun equals(other: Any?): Boolean {
        return other is ClassTypeKey && this.classDescriptor == other.classDescriptor
    }

    override fun hashCode(): Int {
        return this.classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{" + this.classDescriptor.defaultType + "}"
    }
}
