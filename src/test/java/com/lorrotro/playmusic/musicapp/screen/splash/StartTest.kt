/*
 * Walks through the app's start-up under Robolectric, twice in one test: a first run through
 * language choice and intro, then a later run. Robolectric only records the activities that get
 * started. So each screen is taken from that record with nextStarted and launched by hand, and the
 * splash's result is handed back to the main screen with receiveResult. Both runs share one method
 * so that the language saved in the first run is still set for the second. Static state that the
 * screens can change is reset after each test.
 */
package com.lorrotro.playmusic.musicapp.screen.splash

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.PlayerQueue
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.screen.idle
import com.lorrotro.playmusic.musicapp.screen.installApp
import com.lorrotro.playmusic.musicapp.screen.launch
import com.lorrotro.playmusic.musicapp.screen.launcherIntent
import com.lorrotro.playmusic.musicapp.screen.nextStarted
import com.lorrotro.playmusic.musicapp.screen.setting.language.LanguageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Start as a user starts the app: launcher -> splash -> (first run) language -> intro -> main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {
    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards; setUp passes it to
     * installApp.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before fun setUp() {
        installApp(tmp, emptyList())
    }

    /**
     * Static fields outlive a test, so both are put back to their defaults and no value carries
     * into a later test.
     */
    @After fun tearDown() { PlayerQueue.service = null; MainActivity.restartRequested = false }

    @Test fun firstRunGoesThroughLanguageAndIntroLaterRunsStraightToMain() {
        // First run.
        launch<MainActivity>(launcherIntent()) { main ->
            val splash = nextStarted(SplashActivity::class.java)
            // The splash is launched for a result because the main screen started it that way; its
            // result is read back below.
            val splashScenario = ActivityScenario.launchActivityForResult<SplashActivity>(splash)
            idle()
            // The splash must have finished itself before its result is read.
            assertEquals(Lifecycle.State.DESTROYED, splashScenario.state)
            // The splash's result reaches the main screen (which started it for a result).
            main.onActivity { shadowOf(it).receiveResult(splash, splashScenario.result.resultCode, splashScenario.result.resultData) }
            val language = nextStarted(LanguageActivity::class.java)
            // This extra marks the start-up path, which is why the back button is expected to be
            // hidden.
            assertTrue(language.getBooleanExtra("isSplash", false))
            launch<LanguageActivity>(language) { scenario ->
                scenario.onActivity {
                    assertEquals(View.GONE, it.binding.btnBack.visibility)
                    val list = it.binding.rvLanguage
                    // The list creates no rows until it is measured and laid out. 720 by 1280
                    // pixels is the configured 360 by 640 dp at xhdpi, which is twice the dp size.
                    list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
                    list.layout(0, 0, 720, 1280)
                    // The third row is expected to be Spanish; the stored "es" below confirms it.
                    list.getChildAt(2).performClick()
                    it.binding.ivDone.performClick()
                }
                assertEquals("es", app.getSharedPreferences(app.packageName, Context.MODE_MULTI_PROCESS).getString("KEY_LANGUAGE", null))
            }
            launch<IntroActivity>(nextStarted(IntroActivity::class.java)) { scenario ->
                repeat(3) {
                    idle()
                    scenario.onActivity { intro ->
                        val pager = intro.binding.viewPager
                        // The page fragment now shown; its next button pages on, and ends the intro on the last page.
                        val page = intro.supportFragmentManager.fragments.first { f -> (f as app.intro.IntroPageFragment).position == pager.currentItem }
                        // If no fragment matches the current page, first throws; if the page has
                        // no next button, !! throws. Either way the test fails.
                        page.requireView().findViewById<View>(R.id.intro_next)!!.performClick()
                    }
                }
                idle()
                scenario.onActivity { assertTrue(it.isFinishing) }
            }
            // Back on the main screen, which rebuilds itself for the chosen language.
            main.moveToState(Lifecycle.State.CREATED)
            // Stopping and resuming the main screen mimics a return from the screens it started,
            // which is when it picks up the new language.
            main.moveToState(Lifecycle.State.RESUMED)
            idle()
            assertFalse(MainActivity.restartRequested)
            main.onActivity {
                assertEquals("es", it.resources.configuration.locales[0].language)
                assertNotNull(it.findViewById(R.id.bottom_navigation))
                assertEquals(2, it.navigationAdapter.itemCount)
            }
        }
        // A later run: the splash returns straight to the main screen.
        launch<MainActivity>(launcherIntent()) { main ->
            val splash = nextStarted(SplashActivity::class.java)
            val splashScenario = ActivityScenario.launchActivityForResult<SplashActivity>(splash)
            idle()
            assertEquals(Activity.RESULT_OK, splashScenario.result.resultCode)
            // The splash intent was already taken, so an empty record means the splash started
            // neither the language nor the intro screen.
            assertNull(shadowOf(app).nextStartedActivity)
            main.onActivity { shadowOf(it).receiveResult(splash, splashScenario.result.resultCode, splashScenario.result.resultData) }
            main.onActivity { assertEquals(2, it.navigationAdapter.itemCount) }
        }
    }
}
