package wheel

import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.wheelpicker.ColorAnimatorListener
import com.cheonjaeung.powerwheelpicker.android.WheelPicker
import com.lorrotro.playmusic.musicapp.R
import kotlin.math.abs

/**
 * The time wheels' item effect (moved here from WheelScrollListener's Mode.COLOR): rows shrink with
 * their distance from the centre, their text fades towards scrollingColor while the wheel moves and
 * back towards idleColor when it stops, and the row that settles over the centre gets selectedColor.
 */
class WheelHighlightListener(
    val view: WheelPicker,
    val selectedColor: Int,
    val idleColor: Int
) : WheelPicker.ItemEffector() {
    /**
     * Scrolling uses the same colour as the selected row.
     */
    val scrollingColor: Int = selectedColor
    var targetColor: Int = idleColor
    var currentColor: Int = idleColor

    override fun applyEffectOnScrolled(child: View, delta: Int, positionOffset: Int, offset: Int) {
        val effector = this
        // Alpha is forced back to full on each scroll, so only scale and colour vary with
        // position.
        child.alpha = 1.0f
        // The scale is 1 at the centre and reaches 0 at an offset of
        // measuredHeight / 1.1. For example, a height of 110 gives a divisor of
        // 100, so an offset of 50 scales to 0.5; offsets beyond the divisor give
        // negative values.
        child.scaleX = (1 - abs(offset) / (effector.view.measuredHeight / 1.1f))
        // Same factor as scaleX, so rows shrink evenly.
        child.scaleY = (1 - abs(offset) / (effector.view.measuredHeight / 1.1f))

        // currentColor is the value last written by ColorAnimatorListener, so
        // scrolled children pick up the running colour animation.
        child.findViewById<TextView>(R.id.text1)!!.setTextColor(effector.currentColor)
    }

    /** Runs once per change of the centred position, not on every scroll frame. */
    override fun applyEffectOnItemSelected(it: View, position: Int) {
        val effector = this
        // The row selected before goes back to the size that the adapter gives every row.
        val rows = effector.view.layoutManager
        for (i in 0 until rows.childCount)
            // This also resets the row about to be selected, which then gets 28sp below.
            rows.getChildAt(i)?.findViewById<TextView>(R.id.text1)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f)
        // One tick per change of the centred row.
        it.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        val textView: TextView = it.findViewById(R.id.text1)!!
        textView.setTextColor(effector.selectedColor)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
    }

    override fun applyEffectOnScrollStateChanged(child: View, newState: Int, selectedPositionOffset: Int, centerOffset: Int) {
        val effector = this
        // The !! throws if a row layout has no R.id.text1.
        val textView: TextView = child.findViewById(R.id.text1)!!
        // Idle fades towards idleColor; dragging and settling fade towards
        // scrollingColor.
        effector.targetColor = when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> effector.idleColor
            else -> effector.scrollingColor
        }
        // Starting from the text's current colour lets a new animation pick up
        // where an interrupted one left off.
        val valueAnimator = ValueAnimator.ofArgb(
            textView.currentTextColor,
            effector.targetColor
        )
        // Each colour fade lasts 250 ms.
        val animationDuration = 250L
        valueAnimator.duration = animationDuration
        // A fade still running on this text is cancelled, so only the newest one writes its
        // colour.
        (textView.getTag(R.id.text1) as? ValueAnimator)?.cancel()
        // The tag under R.id.text1 holds this text's running fade, for the cancel above on the
        // next state change.
        textView.setTag(R.id.text1, valueAnimator)
        valueAnimator.addUpdateListener(ColorAnimatorListener(effector, textView, selectedPositionOffset))
        valueAnimator.start()
    }
}
