package wheel

import android.view.View
import android.widget.TextView
import com.cheonjaeung.powerwheelpicker.android.WheelPicker
import com.lorrotro.playmusic.musicapp.R

/**
 * Colours a time wheel's numbers: the one over the centre line takes scrollingColor (the theme's
 * picker colour), all others normalColor.
 */
class WheelHighlightListener(
    val picker: WheelPicker,
    val scrollingColor: Int,
    val normalColor: Int,
) : WheelPicker.ItemEffector() {
    var currentColor = normalColor

    override fun applyEffectOnScrollStateChanged(view: View, newState: Int, positionOffset: Int, centerOffset: Int) {
        paint(view, positionOffset)
    }

    override fun applyEffectOnScrolled(view: View, delta: Int, positionOffset: Int, centerOffset: Int) {
        paint(view, positionOffset)
    }

    override fun applyEffectOnItemSelected(view: View, position: Int) {
        paint(view, 0)
    }

    private fun paint(view: View, positionOffset: Int) {
        currentColor = if (positionOffset == 0) scrollingColor else normalColor
        view.findViewById<TextView>(R.id.text1)?.setTextColor(currentColor)
    }
}
