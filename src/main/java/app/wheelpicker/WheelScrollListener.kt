/*
 * Styles and tracks the centred row of a WheelPicker as its inner list scrolls. In COLOR mode,
 * onScrolled scales each visible row by its distance from the centre and paints it with each
 * effector's currentColor. When the position changes, it returns the old row to 36sp and marks the
 * new centre row with selectedColor, 28sp and a haptic tick. onScrollStateChanged starts 250 ms
 * colour fades toward idleColor or scrollingColor; ColorAnimatorListener writes each frame into
 * currentColor, which the next onScrolled applies. In any other mode, it only notifies the
 * picker's item-selected listeners when the position changes.
 */
package app.wheelpicker

import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cheonjaeung.powerwheelpicker.android.WheelPicker
import com.lorrotro.playmusic.musicapp.R
import kotlin.math.abs

/**
 * mode is compared against Mode.COLOR; any other value, GENERAL included, takes the
 * listener-notification path.
 */
class WheelScrollListener(val mode: Int) : RecyclerView.OnScrollListener() {
    /**
     * Must be assigned before scrolling; while it is null, both callbacks do nothing.
     */
    var wheelPicker: WheelPicker? = null
    /**
     * Starts at 0, so reaching position 0 first neither re-highlights a row nor notifies
     * listeners.
     */
    var selectedPosition = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            Mode.COLOR -> {
                val wheelPicker = this.wheelPicker ?: return
                val layoutManager = wheelPicker.layoutManager
                val position = wheelPicker.b()

                // A position of -1 skips all styling, including the per-row scaling.
                if (position == -1) return

                val centerPosition = getCenterPosition()

                val childCount = layoutManager.childCount

                for (i in 0 until childCount) {
                    val child = layoutManager.getChildAt(i)
                        ?: throw IllegalStateException("LayoutManager returns null child view at the $i position")
                    // Signed distance in pixels between this child and the value from
                    // getCenterPosition; only its absolute value is used below.
                    val offset = centerPosition - wheelPicker.a(child)

                    for (effector in wheelPicker.itemEffectors) {
                        // With several effectors each one rewrites these properties, so the last
                        // effector's values are the ones kept.
                        child.alpha = 1.0f
                        // Scale falls linearly with distance: with measuredHeight 110 the divisor
                        // is 100, so an offset of 50 gives 0.5 and an offset of 0 gives 1.
                        child.scaleX = (1 - abs(offset) / (effector.view.measuredHeight / 1.1f))
                        child.scaleY = (1 - abs(offset) / (effector.view.measuredHeight / 1.1f))

                        // Every frame repaints the text with currentColor, so colour fades started
                        // in onScrollStateChanged show up here as well as through the animator
                        // listener.
                        child.findViewById<TextView>(R.id.text1).setTextColor(effector.currentColor)
                    }
                }

                // The centre-row search and restyling below run only once per change of position.
                if (position == selectedPosition) return

                // orientation 0 lays items out horizontally, 1 vertically
                when (wheelPicker.orientation) {
                    0 -> {
                        val start = layoutManager.paddingLeft
                        val end = layoutManager.paddingRight
                        // Centre line in layout coordinates: width 300 with left padding 20 and
                        // right padding 40 gives (300 − 40 − 20) / 2 + 20 = 140.
                        val centerPadding = (layoutManager.width - end - start) / 2f + start
                        (0 until layoutManager.childCount).map {
                            layoutManager.getChildAt(it)
                        }.firstOrNull {
                            it ?: return@firstOrNull false
                            val lp = it.layoutParams as RecyclerView.LayoutParams
                            // A child matches when the centre line falls within its decorated
                            // bounds widened by its margins; the first match in child order wins.
                            centerPadding >= layoutManager.getDecoratedLeft(it) - lp.leftMargin &&
                                centerPadding <= layoutManager.getDecoratedRight(it) + lp.rightMargin
                        }
                            ?.let {
                                // If no child covers the centre, selectedPosition stays unchanged
                                // and the check repeats on the next scroll event. The row selected
                                // before goes back to the size that the adapter gives every row.
                                layoutManager.findViewByPosition(selectedPosition)?.findViewById<TextView>(R.id.text1)
                                    ?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f)
                                // selectedPosition takes the picker's position rather than the
                                // matched child's adapter position.
                                selectedPosition = position
                                for (effector in wheelPicker.itemEffectors) {
                                    // The tick and styling are repeated once per effector, with
                                    // the last effector's selectedColor kept.
                                    it.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                                    val textView: TextView = it.findViewById(R.id.text1)
                                    textView.setTextColor(effector.selectedColor)
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
                                }
                            }
                    }
                    1 -> {
                        val start = layoutManager.paddingTop
                        val end = layoutManager.paddingBottom
                        // Same calculation as the horizontal branch, using top and bottom padding
                        // and the height.
                        val centerPadding = (layoutManager.height - end - start) / 2f + start

                        (0 until layoutManager.childCount).map {
                            layoutManager.getChildAt(it)
                        }.firstOrNull {
                            it ?: return@firstOrNull false
                            val lp = it.layoutParams as RecyclerView.LayoutParams
                            centerPadding >= layoutManager.getDecoratedTop(it) - lp.topMargin &&
                                centerPadding <= layoutManager.getDecoratedBottom(it) + lp.bottomMargin
                        }
                            ?.let {
                                // The same reset, select and highlight steps as the horizontal
                                // branch, with vertical bounds.
                                layoutManager.findViewByPosition(selectedPosition)?.findViewById<TextView>(R.id.text1)
                                    ?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f)
                                selectedPosition = position
                                for (effector in wheelPicker.itemEffectors) {
                                    it.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                                    val textView: TextView = it.findViewById(R.id.text1)
                                    textView.setTextColor(effector.selectedColor)
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
                                }
                            }
                    }
                    else -> throw IllegalStateException("Invalid orientation: ${wheelPicker.orientation}")
                }
            }
            else -> {
                val wheelPicker = this.wheelPicker
                if (wheelPicker != null) {
                    // Listeners fire only when the position differs from the stored one and is not
                    // -1, so repeated scroll events at one position notify once.
                    val position = wheelPicker.b()
                    if (position != -1) {
                        wheelPicker.let { picker ->
                            if (position != selectedPosition) {
                                selectedPosition = position
                                for (onItemSelectedListener in picker.onItemSelectedListeners) {
                                    onItemSelectedListener.onItemSelected(picker, position)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (mode) {
            // State changes only start colour fades; GENERAL mode ignores them.
            Mode.COLOR -> {
                val wheelPicker = this.wheelPicker ?: return
                val layoutManager = wheelPicker.layoutManager
                val position = wheelPicker.b()

                if (position == -1) return

                getCenterPosition()

                val childCount = layoutManager.childCount

                for (i in 0 until childCount) {
                    val child = layoutManager.getChildAt(i)
                        ?: throw IllegalStateException("LayoutManager returns null child view at the $i position")
                    // Zero for the row at the picker's position; ColorAnimatorListener paints that
                    // row scrollingColor on every frame instead of the animated value.
                    val selectedPositionOffset = layoutManager.getPosition(child) - position
                    wheelPicker.a(child)

                    for (effector in wheelPicker.itemEffectors) {
                        val textView: TextView = child.findViewById(R.id.text1)
                        // Idle fades toward idleColor, while dragging and settling fade toward
                        // scrollingColor.
                        effector.targetColor = when (newState) {
                            RecyclerView.SCROLL_STATE_IDLE -> effector.idleColor
                            else -> effector.scrollingColor
                        }
                        // The fade starts from the colour currently shown, so an interrupted fade
                        // continues smoothly from where it stopped.
                        val valueAnimator = ValueAnimator.ofArgb(
                            textView.currentTextColor,
                            effector.targetColor
                        )
                        val animationDuration = 250L
                        valueAnimator.duration = animationDuration
                        // A fade still running on this text is cancelled, so only the newest one
                        // writes its colour.
                        (textView.getTag(R.id.text1) as? ValueAnimator)?.cancel()
                        // The animator is stored under the view tag key R.id.text1, which the next
                        // state change reads back to cancel it.
                        textView.setTag(R.id.text1, valueAnimator)
                        valueAnimator.addUpdateListener(ColorAnimatorListener(effector, textView, selectedPositionOffset))
                        valueAnimator.start()
                    }
                }
            }
        }
    }

    /**
     * Returns half the padded span without adding the leading padding: width 300 with paddings 20
     * and 40 gives round(240 / 2) = 120; it returns -1 while wheelPicker is null.
     */
    fun getCenterPosition(): Int {
        val wheelPicker = this.wheelPicker ?: return -1
        return when (wheelPicker.orientation) {
            0 -> {
                val start = wheelPicker.paddingLeft
                val end = wheelPicker.width - wheelPicker.paddingRight
                Math.round((end - start) / 2f)
            }
            1 -> {
                val start = wheelPicker.paddingTop
                val end = wheelPicker.height - wheelPicker.paddingBottom
                Math.round((end - start) / 2f)
            }
            else -> throw IllegalStateException("Invalid orientation: ${wheelPicker.orientation}")
        }
    }

    /**
     * COLOR is 0 and GENERAL is 1; the class compares only against COLOR.
     */
    object Mode {
        const val GENERAL = 1
        const val COLOR = 0
    }
}
