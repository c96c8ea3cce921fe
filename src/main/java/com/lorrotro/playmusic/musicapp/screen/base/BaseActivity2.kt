package com.lorrotro.playmusic.musicapp.screen.base

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.lifecycle.PlayerQueue
import app.receiver.BroadcastRouter
import com.example.service.service.MusicService
import com.example.service.utils.AppPreferences
import com.example.service.utils.PlaylistManager
import com.lorrotro.playmusic.musicapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base of the screens that play music: inflates the binding from bindingInflater, keeps the system
 * bars hidden, and follows the service's broadcasts through BroadcastRouter kind 10.
 */
abstract class BaseActivity2<B : ViewBinding>(val bindingInflater: (LayoutInflater) -> B) : AppCompatActivity() {

    val binding: B by lazy { bindingInflater.invoke(layoutInflater) }

    val queueService: MusicService?
        get() = PlayerQueue.service

    private val playbackReceiver = BroadcastRouter(10, this)

    /** Asks the system to delete a song file (API 30+); the queue and playlists drop it afterwards. */
    val deleteRequestLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                PlayerQueue.removeMissingTracks()
                CoroutineScope(Dispatchers.IO).launch { removeMissingTracks() }
            }
        }

    fun getPlaylistManager(context: Context): PlaylistManager? = PlaylistManager.getInstance(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme chosen in settings (1 light, 2 dark, as AppCompatDelegate's night modes).
        AppPreferences.getInstance(this)?.getThemeMode(this)?.let { delegate.localNightMode = it }
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(this))
        launchHideBars()
        val filter = IntentFilter().apply {
            addAction("com.example.musicapp.metachanged")
            addAction("com.example.musicapp.playstatechanged")
            addAction("ACTION_RECREATE")
            addAction("ACTION_DELETE_FILE")
            addAction("ACTION_RENAME_FILE")
        }
        ContextCompat.registerReceiver(this, playbackReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
    }

    override fun onDestroy() {
        unregisterReceiver(playbackReceiver)
        super.onDestroy()
    }

    fun launchHideBars() = lifecycleScope.launch { hideBars() }

    /** The service reported a new song or play state. */
    open fun onPlaybackChanged() {
        updatePlaybackViews()
    }

    /** Screens with playback controls bring them up to date here. */
    open fun updatePlaybackViews() {}

    /** Screens with item counts (ArtistActivity) refresh them here. */
    open fun updateCounts() {}

    /** Shows fragment in R.id.container. */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
