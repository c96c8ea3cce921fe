/*
 * Wires the three rows of the settings list once its view exists: back closes the hosting
 * activity, Theme swaps in ThemeFragment through replaceFragment, and Language starts
 * LanguageActivity.
 */
package settingscreen

import android.content.Intent
import android.view.View
import androidx.viewbinding.ViewBinding
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.base.BaseFragment
import com.lorrotro.playmusic.musicapp.screen.setting.SettingActivity
import com.lorrotro.playmusic.musicapp.screen.setting.language.LanguageActivity
import ui.theme.ThemeFragment

/** The settings list: Theme opens the theme page, Language the language screen, back closes settings. */
class SettingFragment : BaseFragment<ViewBinding>({ inflater, parent, attach ->
    val root = inflater.inflate(R.layout.fragment_setting, parent, attach)
    /**
     * The binding only wraps the view inflated from fragment_setting, so the rows are found by id
     * rather than through generated fields.
     */
    ViewBinding { root }
}) {
    override fun onViewCreated(view: View, bundle: android.os.Bundle?) {
        super.onViewCreated(view, bundle)
        SettingActivity.selectedScreen = 0
        // The !! makes a layout without this id fail at once instead of silently leaving the row
        // dead.
        view.findViewById<View>(R.id.setting_back)!!.setOnClickListener { requireActivity().finish() }
        view.findViewById<View>(R.id.setting_theme)!!.setOnClickListener { replaceFragment(ThemeFragment()) }
        view.findViewById<View>(R.id.setting_language)!!.setOnClickListener {
            startActivity(Intent(requireContext(), LanguageActivity::class.java))
        }
    }
}
