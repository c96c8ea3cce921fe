package extensions

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorrotro.playmusic.musicapp.R

/** True when the text is drawn in exactly this colour (SortDialog reads its highlighted order). */
fun TextView.isColorApplied(color: Int): Boolean = currentTextColor == color

/**
 * Shows the selected sort field's icon in its active form and gives every other field its plain
 * icon from iconMap.
 */
fun setupModeSwitch(selected: ImageView, selectedIcon: Int, others: List<ImageView>, iconMap: Map<ImageView, Int>) {
    // selected is set before others, so if selected also appears in others with an iconMap entry,
    // it ends with the plain icon.
    selected.setImageResource(selectedIcon)
    for (view in others) {
        iconMap[view]?.let { view.setImageResource(it) }
    }
}

/** Highlights the selected sort field's label and returns the others to the normal text colour. */
fun setupViewTransition(selected: TextView, others: List<TextView>) {
    // Same order here: a view that is in both selected and others ends with the normal colour.
    selected.setTextColor(ContextCompat.getColor(selected.context, R.color.colorDarkRed))
    for (view in others) {
        view.setTextColor(ContextCompat.getColor(view.context, R.color.textColor))
    }
}
