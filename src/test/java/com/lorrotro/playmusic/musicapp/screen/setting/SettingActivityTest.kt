/*
 * Checks that the theme and language chosen from the drawer's Settings entry are stored in shared
 * preferences and take effect on screens. Settings and the language screen are launched in blocks
 * nested inside MainActivity's. After each choice, backToMain moves MainActivity to CREATED and
 * back to RESUMED so its pending restart can run, then asserts that the restart flag is cleared.
 * The cached AppPreferences instance is dropped before the test and the static flags are reset
 * after it, so choices made here do not leak into other tests.
 */
package com.lorrotro.playmusic.musicapp.screen.setting

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.PlayerQueue
import com.example.service.utils.AppPreferences
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.screen.idle
import com.lorrotro.playmusic.musicapp.screen.installApp
import com.lorrotro.playmusic.musicapp.screen.launch
import com.lorrotro.playmusic.musicapp.screen.launcherIntent
import com.lorrotro.playmusic.musicapp.screen.nextStarted
import com.lorrotro.playmusic.musicapp.screen.setting.language.LanguageActivity
import com.lorrotro.playmusic.musicapp.screen.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Settings from the main screen's drawer: theme (saved, the main screen restarts in it) and language (saved, applied). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingActivityTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before fun setUp() {
        installApp(tmp, emptyList())
        // Setting the field to null means no AppPreferences instance from an earlier test carries
        // over.
        AppPreferences.instance = null
    }

    /**
     * Resets the static restart flag, sets selectedScreen to -1 and clears PlayerQueue.service so
     * later tests do not inherit them.
     */
    @After fun tearDown() { PlayerQueue.service = null; MainActivity.restartRequested = false; SettingActivity.selectedScreen = -1 }

    @Test fun themeAndLanguageAreSavedAndApplied() = launch<MainActivity>(launcherIntent()) { main ->
        // Drawer -> Settings.
        main.onActivity { it.binding.menuButton.performClick() }
        // The drawer rows arrive after the menu button opens the drawer; row 1 is Settings.
        waitFor(main) { it.binding.navigationRecycler.childCount == 2 }
        shadowOf(app).clearNextStartedActivities()
        main.onActivity { it.binding.navigationRecycler.getChildAt(1).performClick() }
        launch<SettingActivity>(nextStarted(SettingActivity::class.java)) { setting ->
            // Theme: pick the dark one and apply it.
            setting.onActivity { it.findViewById<View>(R.id.setting_theme)!!.performClick() }
            idle()
            setting.onActivity { it.findViewById<View>(R.id.theme_dark)!!.performClick(); it.findViewById<View>(R.id.theme_apply)!!.performClick() }
            idle()
            // The dark theme is stored as 2 under "general_theme"; the -1 default makes a missing
            // value fail the check.
            assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("general_theme", -1))
            // Applying the theme starts MainActivity again.
            assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            backToMain(main)
            main.onActivity {
                // Both the delegate's local night mode and the resolved configuration must be
                // night.
                assertEquals(AppCompatDelegate.MODE_NIGHT_YES, it.delegate.localNightMode)
                assertEquals(Configuration.UI_MODE_NIGHT_YES, it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            }
            // Language: the settings screen came back on the theme page; back, then Language.
            setting.onActivity { it.findViewById<View>(R.id.theme_back)!!.performClick() }
            idle()
            shadowOf(app).clearNextStartedActivities()
            setting.onActivity { it.findViewById<View>(R.id.setting_language)!!.performClick() }
            launch<LanguageActivity>(nextStarted(LanguageActivity::class.java)) { scenario ->
                scenario.onActivity {
                    val list = it.binding.rvLanguage
                    // Measuring and laying out the list at 720 × 4000 pixels gets every row laid
                    // out, since childCount counts only laid-out rows.
                    list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                    list.layout(0, 0, 720, 4000)
                    // Each language once, under its own name.
                    val names = (0 until list.childCount).map { i -> list.getChildAt(i).findViewById<TextView>(R.id.language_item_name)!!.text.toString() }
                    assertEquals(12, names.toSet().size)
                    assertEquals("Russian", names[6])
                    // Row 3 is the language that is saved as "fr" below.
                    list.getChildAt(3).performClick()
                    it.binding.ivDone.performClick()
                    assertEquals(true, it.isFinishing)
                }
            }
            // The code "fr" is read from the preferences file named after the package, under
            // KEY_LANGUAGE.
            assertEquals("fr", app.getSharedPreferences(app.packageName, Context.MODE_MULTI_PROCESS).getString("KEY_LANGUAGE", null))
            // Done starts no screen of its own.
            assertNull(shadowOf(app).nextStartedActivity)
            // Applied: the main screen restarts in it, and so does any screen started now.
            backToMain(main)
            // After backToMain, the rebuilt main screen has "fr" as its first locale.
            main.onActivity { assertEquals("fr", it.resources.configuration.locales[0].language) }
            // A SettingActivity started fresh also gets "fr" as its first locale.
            launch<SettingActivity>(Intent(app, SettingActivity::class.java)) { again ->
                again.onActivity { assertEquals("fr", it.resources.configuration.locales[0].language) }
            }
        }
    }

    /** The main screen comes to the front again (the screens over it closed): a pending restart rebuilds it. */
    private fun backToMain(main: ActivityScenario<MainActivity>) {
        // Going to CREATED and then RESUMED stands for the user returning to MainActivity from the
        // screens above it.
        main.moveToState(Lifecycle.State.CREATED)
        main.moveToState(Lifecycle.State.RESUMED)
        idle()
        // restartRequested is false again once the pending restart has run.
        assertFalse(MainActivity.restartRequested)
    }
}
