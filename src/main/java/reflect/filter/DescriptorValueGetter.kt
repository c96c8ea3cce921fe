/*
 * Function object that returns the m_3() result of whatever l_2 descriptor it receives.
 */
package reflect.filter

import kotlin.jvm.internal.m_2
import kotlin.reflect.jvm.internal.impl.descriptors.l_2

object DescriptorValueGetter : m_2<Any?>(1), (l_2) -> Any? {
    override fun invoke(descriptor: l_2): Any? {
        return descriptor.m_3()
    }
}
