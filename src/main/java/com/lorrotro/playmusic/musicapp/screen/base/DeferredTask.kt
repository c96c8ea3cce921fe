/*
 * Runs one of two jobs chosen by kind. Kind 0 treats second as an ImageView, starts an endless
 * rotation on it and returns the animator; first is not used. Any other kind treats first as a
 * SerialDescriptor and second as a Json instance, and maps each alternative name from an element's
 * JsonNames annotation to that element's index. A ClassCastException is thrown if the arguments do
 * not match the kind.
 */
package com.lorrotro.playmusic.musicapp.screen.base

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames

class DeferredTask(val kind: Int, val first: Any, val second: Any) :
    () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 ->{
            val imageView = second as ImageView
                val animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f).apply {
                    duration = 10000 // Thời gian của một vòng quay (10 giây)
                    repeatCount = ObjectAnimator.INFINITE // Lặp lại vô hạn
                    repeatMode = ObjectAnimator.RESTART // Lặp lại từ đầu
                    interpolator = LinearInterpolator() // Giữ tốc độ quay không đổi
                    start()
                }
                // The animator never ends by itself, so the caller must keep this return value and
                // cancel it to stop the spin.
                return animator
            }

            else -> {
                val result: MutableMap<String, Int> = mutableMapOf()

                val json = second as Json
                val descriptor = first as SerialDescriptor
                x7.f_2.f(descriptor, json)
                for (index in 0 until descriptor.elementsCount) {
                    val suggestedNames =
                        descriptor.getElementAnnotations(index).filterIsInstance<JsonNames>().firstOrNull()?.names
                    // Only the first JsonNames annotation of each element is read; elements
                    // without one add nothing, and the element's own name is never put in the map.
                    suggestedNames?.forEach { suggestedName ->
                        val kind = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"

                        // Example: if elements 0 and 2 both list "id", the map holds "id"→0 when
                        // element 2 is reached, and an exception naming both elements is thrown.
                        // The same happens if one element lists a name twice.
                        if (result.containsKey(suggestedName)) {
                            throw r7.d_2(
                                "The suggested name '$suggestedName' for $kind ${descriptor.getElementName(index)} " +
                                        "is already one of the names for $kind ${descriptor.getElementName(result.getValue(suggestedName))} in $descriptor"
                            )
                        } else {
                            result[suggestedName] = index
                        }
                    }
                }

                // When no element has alternative names, a shared empty map is returned instead of
                // the new mutable one.
                return result.ifEmpty {
                    emptyMap<String, Int>()
                }
            }
        }
    }

}
