/*
 * Holds a reference to the generated inflate function for the language screen's view binding.
 */
package app.ui.binding

import android.view.LayoutInflater
import com.lorrotro.playmusic.musicapp.databinding.ActivityLanguageBinding

object LanguageBindingInflater {
    val INFLATER: (LayoutInflater) -> ActivityLanguageBinding =
        ActivityLanguageBinding::inflate
}
