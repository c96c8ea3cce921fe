package com.lorrotro.playmusic.musicapp.screen

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.service.database.AppDatabase
import com.example.service.service.MusicService
import com.example.service.utils.PlaylistManager
import com.lorrotro.playmusic.musicapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.media.MediaLibrary
import java.time.Duration

// What the screen tests share: the app started as a user starts it, over songs in the device-library stand-in.

private val app: Application get() = ApplicationProvider.getApplicationContext()

/**
 * Grants the permissions the main screen asks for, puts [songs] (title to artist, [seconds] each) into the
 * device-library stand-in, and creates the music service that the main screen starts and binds
 * (Robolectric runs no service on its own). The database starts empty.
 */
fun installApp(tmp: TemporaryFolder, songs: List<Pair<String, String>>, seconds: Int = 1): MusicService {
    // Drops the instances cached by the previous test, so this test's database and playlists start
    // from nothing.
    AppDatabase.INSTANCE = null
    PlaylistManager.instance = null
    shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO", "android.permission.POST_NOTIFICATIONS")
    MediaLibrary.install()
    for ((title, artist) in songs)
        MediaLibrary.addSong(app, MediaLibrary.wav(tmp.newFile("$title.wav"), seconds).path, title, artist, "$artist album", seconds * 1000L)
    val service = Robolectric.buildService(MusicService::class.java).create().get()
    // Binding to MusicService hands back this service's binder, so the screens and the test act on
    // the same service object.
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.onBind(Intent()))
    return service
}

/** The manifest's launcher intent, as the home screen sends it. */
fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

/**
 * use closes the scenario after the block, even when an assertion throws, so no activity stays
 * open into the next test.
 */
fun <A : Activity> launch(intent: Intent, block: (ActivityScenario<A>) -> Unit) =
    ActivityScenario.launch<A>(intent).use { block(it) }

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper's tasks due within [ms] of the fake clock. */
fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Idles the main looper (moving the clock [stepMs] a time) while the screens' IO coroutines run, until [done]. */
fun <A : Activity> waitFor(scenario: ActivityScenario<A>, stepMs: Long = 0, done: (A) -> Boolean) {
    // 500 rounds of at least 10 ms real sleep give up after about five seconds; the sleep lets IO
    // threads finish, and a stepMs of 0 runs only tasks already due.
    repeat(500) {
        var ok = false
        scenario.onActivity { ok = done(it) }
        if (ok) return
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
    }
    throw AssertionError("timed out")
}

/** Bottom navigation -> Songs, until its list shows [rows] rows. */
fun openSongsTab(main: ActivityScenario<MainActivity>, rows: Int) {
    // Setting the selected item goes through the same listener as a tap on the tab.
    main.onActivity { it.binding.bottomNavigation.selectedItemId = R.id.nav_tab }
    // childCount counts laid-out rows only; the null case covers the list not being inflated yet.
    waitFor(main) { (it.findViewById<RecyclerView>(R.id.songs_list)?.childCount ?: 0) >= rows }
}

/** The activity the app started last, which must be [cls]. */
fun nextStarted(cls: Class<*>): Intent {
    // nextStartedActivity takes the intent off the record; with none, the class check fails.
    val intent = shadowOf(app).nextStartedActivity
    assertEquals(cls.name, intent?.component?.className)
    return intent
}

/** Runs a database call off the main thread, where Room allows it. */
fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }
