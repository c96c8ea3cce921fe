package com.lorrotro.playmusic.musicapp.screen.base

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.gesture.PlayerSwipeListener
import app.lifecycle.PlayerQueue
import app.receiver.BroadcastRouter
import app.ui.actions.ClickHandler
import com.example.service.model.Audio
import com.example.service.service.MusicService
import com.example.service.utils.AppPreferences
import com.example.service.utils.PlaylistManager
import com.lorrotro.playmusic.musicapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base of the screens that play music: inflates the binding from bindingInflater, keeps the system
 * bars hidden, and follows the service's broadcasts through BroadcastRouter kind 10. A screen whose
 * layout includes mini_player gets the mini player.
 */
abstract class BaseActivity2<B : ViewBinding>(val bindingInflater: (LayoutInflater) -> B) : AppCompatActivity() {

    /**
     * Inflated on first use. That first use is setContentView in onCreate, so the content view and
     * what subclasses read through binding are the same instance.
     */
    val binding: B by lazy { bindingInflater.invoke(layoutInflater) }

    val queueService: MusicService?
        get() = PlayerQueue.service

    /**
     * Registered in onCreate and unregistered in onDestroy, so it also receives broadcasts while
     * the screen is stopped.
     */
    private val playbackReceiver = BroadcastRouter(10, this)

    /** Asks the system to delete a song file (API 30+); the queue and playlists drop it afterwards. */
    val deleteRequestLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The in-memory queue drops the deleted track on the main thread first. The stored
                // playlists are cleaned on an IO coroutine that is not tied to this screen's
                // lifecycle.
                PlayerQueue.removeMissingTracks()
                CoroutineScope(Dispatchers.IO).launch { removeMissingTracks() }
            }
        }

    fun getPlaylistManager(context: Context): PlaylistManager? = PlaylistManager.getInstance(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme chosen in settings (1 light, 2 dark, as AppCompatDelegate's night modes).
        AppPreferences.getInstance(this)?.getThemeMode(this)?.let { delegate.localNightMode = it }
        // localNightMode is set above, before this call, so the first inflation already uses the
        // chosen theme.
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
        // Not exported, so only broadcasts sent from inside this app reach playbackReceiver.
        ContextCompat.registerReceiver(this, playbackReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // Layouts without R.id.mini_player skip all mini-player wiring; findViewById returns null
        // for them.
        findViewById<View>(R.id.mini_player)?.let { mini ->
            mini.setOnClickListener(BasePlayerClickListener(this, 1))
            // requireViewById throws if a layout has mini_player but lacks one of these children.
            mini.requireViewById<View>(R.id.mini_play_pause).setOnClickListener(BasePlayerClickListener(this, 0))
            mini.requireViewById<View>(R.id.mini_queue).setOnClickListener(BasePlayerClickListener(this, 2))
            val favourite = mini.requireViewById<ImageView>(R.id.mini_favourite)
            favourite.setOnClickListener(ClickHandler(6, this, favourite))
            // Horizontal swipes skip, an upward swipe opens the player.
            val gestures = GestureDetector(this, PlayerSwipeListener(this, 1))
            // The gesture detector sees every event first. When it does not consume one, the
            // view's own handling runs, so taps still reach the click listener.
            mini.setOnTouchListener { view, event -> gestures.onTouchEvent(event) || view.onTouchEvent(event) }
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(playbackReceiver)
        super.onDestroy()
    }

    fun launchHideBars() = lifecycleScope.launch { hideBars() }

    /** The service reported a new song or play state. */
    open fun onPlaybackChanged() {
        updatePlaybackViews()
    }

    /** Brings the mini player up to date with the service's song and play state. */
    open fun updatePlaybackViews() {
        // Screens without a mini player have nothing to update.
        val mini = findViewById<View>(R.id.mini_player) ?: return
        // No bound service, or no current song, gives EMPTY_SONG, which hides the mini player on
        // the next line.
        val audio = queueService?.getCurrentAudio() ?: Audio.EMPTY_SONG
        mini.visibility = if (audio == Audio.EMPTY_SONG) View.GONE else View.VISIBLE
        mini.requireViewById<TextView>(R.id.mini_title).text = audio.mediaObject?.title
        mini.requireViewById<TextView>(R.id.mini_artist).text = audio.artist
        // The play icon also shows when no service is bound, because the isPlaying check is then
        // not true.
        mini.requireViewById<ImageView>(R.id.mini_play_pause)
            .setImageResource(if (queueService?.isPlaying() == true) R.drawable.ic_player_stop else R.drawable.ic_player_play)
        val favourite = mini.requireViewById<ImageView>(R.id.mini_favourite)
        // The favourite lookup runs off the main thread in a scope not tied to the lifecycle.
        CoroutineScope(Dispatchers.IO).launch { updateFavouriteIcon(favourite) }
    }

    /** Screens with item counts (ArtistActivity) refresh them here. */
    open fun updateCounts() {}

    /** Shows fragment in R.id.container. */
    fun replaceFragment(fragment: Fragment) {
        // replace removes whatever fragment is in R.id.container. commit() only schedules the
        // change, so it is not applied yet when this returns.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
