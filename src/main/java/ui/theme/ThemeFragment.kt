/*
 * Screen for picking one of two theme options. When the view is created it reads the stored
 * general_theme value into savedTheme and gives the back button, both options and the apply button
 * their own ThemeOptionClickListener, in modes 0 to 3. Each resume marks settings screen 1 and
 * shows the AdController registered under a fixed key, if one exists.
 */
package ui.theme

import ads.AdRegistry
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import app.ads.AdController
import app.ui.binding.AdShowCallback
import com.example.service.utils.AppPreferences
import com.lorrotro.playmusic.musicapp.screen.base.BaseFragment
import com.lorrotro.playmusic.musicapp.screen.setting.SettingActivity
import com.lorrotro.playmusic.musicapp.databinding.FragmentThemeBinding

/**
 * The binding factory ignores the container and attach arguments and inflates through
 * ThemeBindingInflater.
 */
class ThemeFragment : BaseFragment<FragmentThemeBinding>({ inflater, _, _ -> ThemeBindingInflater(inflater) }) {
    // Stays 0 until an option is tapped; apply stores it as-is, so applying with no choice writes
    // 0.
    var selectedTheme = 0
    // Is -1 when nothing was stored; compared with selectedTheme to choose the apply button's
    // text.
    var savedTheme = -1

    override fun onResume() {
        super.onResume()
        SettingActivity.selectedScreen = 1
        // No controller under the key means no ad; the callback is assigned before show() so the
        // controller already has it.
        val adController = AdRegistry.ads["F5BE38E6CC39A36CE9D2337082E5EBBA"] as AdController?
        if (adController != null) {
            adController.callback = AdShowCallback(adController, this, 1)
            adController.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A detached fragment returns here before any listener is wired.
        if (context == null) return
        val context = requireContext()
        // Creates the shared instance on demand from the application context's default
        // preferences; the apply listener does the same, so whichever runs first creates it.
        if (AppPreferences.instance == null) {
            val applicationContext = context.applicationContext
            val newPreferences = AppPreferences()
            newPreferences.preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            AppPreferences.instance = newPreferences
        }
        val appPreferences = AppPreferences.instance
        // Remains -1 when the instance, its preferences or the key is missing.
        var currentTheme = -1
        if (appPreferences != null) {
            val preferences = appPreferences.preferences
            if (preferences != null) {
                currentTheme = preferences.getInt("general_theme", -1)
            }
        }
        this.savedTheme = currentTheme
        println("currentTheme: $currentTheme")
        val fragmentBinding = binding
        fragmentBinding.backButton.setOnClickListener(
            ThemeOptionClickListener(
                this, 0
            )
        )
        fragmentBinding.firstThemeOption.setOnClickListener(
            ThemeOptionClickListener(
                this, 1
            )
        )
        fragmentBinding.secondThemeOption.setOnClickListener(
            ThemeOptionClickListener(
                this, 2
            )
        )
        fragmentBinding.applyButton.setOnClickListener(
            ThemeOptionClickListener(
                this, 3
            )
        )
    }
}
