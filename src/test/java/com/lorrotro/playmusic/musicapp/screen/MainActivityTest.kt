package com.lorrotro.playmusic.musicapp.screen

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.PlayerQueue
import com.example.service.service.MusicService
import com.lorrotro.playmusic.musicapp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.media.MediaLibrary

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After fun tearDown() { PlayerQueue.service = null }

    /** From the launcher: the Songs tab lists the device's songs, and a tap plays the list from that song. */
    @Test fun tappingASongInTheSongsTabPlaysIt() {
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO", "android.permission.POST_NOTIFICATIONS")
        MediaLibrary.install()
        for (title in listOf("Blue", "Amber")) MediaLibrary.addSong(app, MediaLibrary.wav(tmp.newFile("$title.wav"), 1).path, title, "artist", "album", 1000L)
        val service = Robolectric.buildService(MusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.onBind(Intent()))
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { scenario ->
            scenario.onActivity { it.binding.bottomNavigation.selectedItemId = R.id.nav_tab }
            var list: RecyclerView? = null
            repeat(500) {
                if ((list?.childCount ?: 0) < 2) {
                    Thread.sleep(10)
                    shadowOf(Looper.getMainLooper()).idle()
                    scenario.onActivity { list = it.findViewById(R.id.songs_list) }
                }
            }
            list!!.getChildAt(1).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(service.isPlaying())
            assertEquals(listOf("Amber", "Blue"), service.queue.map { it.mediaObject?.title })
            assertEquals("Blue", service.getCurrentAudio().mediaObject?.title)
        }
    }
}
