/*
 * One listener class handles the theme screen's four buttons, with the mode set by ThemeFragment
 * when it wires them. The option modes change only the fragment's selectedTheme and the binding's
 * visuals, and compare against savedTheme to label the apply button. The apply mode writes
 * selectedTheme to general_theme, recreates the activity and starts MainActivity with
 * restartRequested set.
 */
package ui.theme

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import com.example.service.utils.AppPreferences
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.screen.setting.SettingActivity
import com.lorrotro.playmusic.musicapp.R
import settingscreen.SettingFragment as SettingsFragment

/**
 * Mode 0 goes back to the settings screen, modes 1 and 2 select a theme option,
 * any other mode stores the selected theme and restarts the main screen.
 */
class ThemeOptionClickListener(
    private val fragment: ThemeFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val settingsFragment = SettingsFragment()
                // A new settings fragment replaces this one, then selectedScreen returns to 0.
                fragment.replaceFragment(settingsFragment)
                SettingActivity.selectedScreen = 0
            }

            1 -> {
                val fragmentBinding = fragment.binding
                // Both options set the same check icon; only the two backgrounds show which option
                // is chosen.
                fragmentBinding.themeCheck.setImageResource(
                    R.drawable.ic_theme_check
                )
                // Set before the comparison below, so the label reflects the tap just made.
                fragment.selectedTheme = 1
                fragmentBinding.firstThemeOption.setBackgroundResource(
                    R.drawable.bg_theme_option_selected
                )
                fragmentBinding.secondThemeOption.setBackgroundResource(
                    R.drawable.bg_theme_option
                )
                // Without a context, the visuals are already updated but the label keeps its old
                // text.
                val context = fragment.context ?: return
                // For example, with a saved theme of 2, tapping option 2 shows theme_in_use and
                // tapping option 1 shows apply_theme; a savedTheme of -1 never matches.
                if (fragment.selectedTheme == fragment.savedTheme) {
                    fragmentBinding.applyButton.text = context.getString(R.string.theme_in_use)
                } else {
                    fragmentBinding.applyButton.text = context.getString(R.string.apply_theme)
                }
            }

            2 -> {
                val fragmentBinding = fragment.binding
                fragmentBinding.themeCheck.setImageResource(
                    R.drawable.ic_theme_check
                )
                fragment.selectedTheme = 2
                fragmentBinding.secondThemeOption.setBackgroundResource(
                    R.drawable.bg_theme_option_selected
                )
                fragmentBinding.firstThemeOption.setBackgroundResource(
                    R.drawable.bg_theme_option
                )
                val context = fragment.context ?: return
                if (fragment.selectedTheme == fragment.savedTheme) {
                    fragmentBinding.applyButton.text = context.getString(R.string.theme_in_use)
                } else {
                    fragmentBinding.applyButton.text = context.getString(R.string.apply_theme)
                }
            }

            else -> {
                // A detached fragment saves nothing and does not restart.
                if (fragment.isAdded && fragment.context != null) {
                    val context = fragment.requireContext()
                    // Same on-demand creation as ThemeFragment.onViewCreated.
                    if (AppPreferences.instance == null) {
                        val applicationContext = context.applicationContext
                        val newPreferences = AppPreferences()
                        newPreferences.preferences =
                            PreferenceManager.getDefaultSharedPreferences(applicationContext)
                        AppPreferences.instance = newPreferences
                    }
                    val appPreferences = AppPreferences.instance
                    if (appPreferences != null) {
                        val theme = fragment.selectedTheme
                        // If preferences are null nothing is written, but the restart below still
                        // runs.
                        val editor = appPreferences.preferences?.edit()
                        if (editor != null) {
                            editor.putInt("general_theme", theme)
                            // apply() updates the in-memory preferences at once and writes to disk
                            // later, so a read after the restart sees the new value.
                            editor.apply()
                        }
                    }
                    SettingActivity.selectedScreen = 1
                    // Set before the recreate and the new start of MainActivity.
                    MainActivity.restartRequested = true
                    fragment.requireActivity().recreate()
                    // The Intent uses the context captured before recreate() was called.
                    fragment.startActivity(Intent(context, MainActivity::class.java))
                }
            }
        }
    }
}
