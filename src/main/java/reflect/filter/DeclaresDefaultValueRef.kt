/*
 * Acts as a one-argument function over b0_2 parameters. invoke casts each argument to d0_2, so any
 * other implementation throws ClassCastException, and returns its T0() result. name and the
 * signature string describe the member as declaresDefaultValue()Z.
 */
package reflect.filter

import kotlin.jvm.internal.h
import kotlin.jvm.internal.x_2
import kotlin.reflect.jvm.internal.impl.descriptors.b0_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.d0_2
import reflectapi.DeclarationContainer

object DeclaresDefaultValueRef : h(1), (b0_2) -> Boolean {
    override fun invoke(parameter: b0_2): Boolean {
        return (parameter as d0_2).T0()
    }

    override val name: String
        get() = "declaresDefaultValue"

    override fun j(): DeclarationContainer {
        return x_2.a.b(b0_2::class.java)
    }

    override fun k(): String {
        return "declaresDefaultValue()Z"
    }
}
