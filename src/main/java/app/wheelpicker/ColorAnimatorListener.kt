/*
 * Applies each frame of an Int colour animation: stores it in the effector's currentColor and
 * paints the text view with it, except that a zero offset paints scrollingColor.
 */
package app.wheelpicker

import android.animation.ValueAnimator
import android.widget.TextView
import wheel.WheelHighlightListener

class ColorAnimatorListener(
    val effector: WheelHighlightListener,
    val textView: TextView,
    val offset: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        effector.currentColor = value
        val result = if (offset == 0) effector.scrollingColor else value
        textView.setTextColor(result)
    }
}
