/*
 * Starts the app once under Robolectric and reports what it shows, with no assertions. It grants
 * the media and notification permissions and fills MediaLibrary with three short WAV songs.
 * Because Robolectric runs no services on its own, it creates MusicService by hand and registers
 * that service's binder for bindService. It then launches the launcher intent and runs the main
 * looper for app.seconds seconds, 2 by default. Finally it prints the visible view tree through
 * dump and writes a PNG of the window.
 */
package com.lorrotro.playmusic.musicapp

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.example.service.service.MusicService
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.media.MediaLibrary
import java.io.File

/**
 * The start run, not part of `mvn test` (surefire <excludes>): `mvn test -Dtest=AppStart [-Dapp.seconds=N]`.
 * Puts a few short WAV songs into the device-library stand-in, launches the launcher activity, prints
 * what the screen shows and saves target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO", "android.permission.POST_NOTIFICATIONS")
        MediaLibrary.install()
        // The first two songs share one artist and album, and the third has another; song i lasts
        // 2 + i seconds.
        for ((i, title) in listOf("Morning Light", "City Rain", "Slow River").withIndex()) {
            val wav = MediaLibrary.wav(File(app.filesDir, "song$i.wav"), 2 + i)
            // The duration in ms matches the WAV length: for i = 1 that is 3 s and 3000 ms.
            MediaLibrary.addSong(app, wav.path, title, if (i < 2) "The Walkers" else "Nora Vale", if (i < 2) "Streets" else "Waters", (2 + i) * 1000L, i + 1)
        }
        // Robolectric runs no services on its own: the service MainActivity starts and binds is created here.
        val service = Robolectric.buildService(MusicService::class.java).create().get()
        // Binding MusicService's component then yields this instance's binder, so the activity
        // talks to the service created above.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.onBind(Intent()))
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("AppStart: launching ${intent.component?.className}")
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            ShadowLooper.idleMainLooper(System.getProperty("app.seconds", "2").toLong(), java.util.concurrent.TimeUnit.SECONDS)
            // This is null if the launcher started no further activity, hence the safe calls.
            val shown = shadowOf(app).nextStartedActivity
            println("AppStart: the launcher started ${shown?.component?.className}")
            scenario.onActivity { a ->
                val root = a.window.decorView
                dump(root, 0)
                // The bitmap takes the decor view's laid-out size; createBitmap throws if either
                // side is 0.
                val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bmp))
                File("target/app-start.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("AppStart: ${a.javaClass.name} ${scenario.state}, screenshot target/app-start.png")
            }
        }
    }

    /**
     * Stops below depth 8 and skips views that are not VISIBLE, together with their whole
     * subtrees; each level is indented by two spaces.
     */
    private fun dump(v: View, depth: Int) {
        if (depth > 8 || v.visibility != View.VISIBLE) return
        // runCatching is used because an id with no resource entry makes getResourceEntryName
        // throw, and such a view is then printed without a name.
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        // Only TextViews with non-empty text get a quoted suffix.
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
