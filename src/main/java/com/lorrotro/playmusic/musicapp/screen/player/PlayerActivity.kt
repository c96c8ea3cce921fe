package com.lorrotro.playmusic.musicapp.screen.player

import ads.AdRegistry
import app.ui.binding.AdShowCallback
import app.ads.AdController
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle

import com.bumptech.glide.Glide
import com.example.service.model.Audio
import com.example.service.utils.PlaylistManager
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.ActivityPlayerBinding
import com.lorrotro.playmusic.musicapp.screen.base.BaseActivity2
import com.lorrotro.playmusic.musicapp.screen.player.PlayerCompletionListener as LocalCompletionListener
import com.lorrotro.playmusic.musicapp.screen.player.PlayerControlClickListener as PlayerClickListener
import com.bumptech.glide.request.RequestOptions

import app.gesture.PlayerSwipeListener
import gesture.SwipeTouchListener

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import media.EmbeddedArtwork
import app.lifecycle.PlayerQueue
import app.receiver.BroadcastRouter as PlaybackEventReceiver

/**
 * Two modes: a VIEW intent plays the opened URI with a local MediaPlayer and hides the service
 * controls; otherwise the screen mirrors PlayerQueue.service.
 */
class PlayerActivity : BaseActivity2<ActivityPlayerBinding>(PlayerBindingInflater.INFLATE_INSTANCE) {
    @JvmField
    var isPrepared = false
    val playbackReceiver = PlaybackEventReceiver(17, this)
    /**
     * Released in onStop and onDestroy; updatePlayerUi releases and replaces it for a VIEW intent.
     */
    @JvmField
    var mediaPlayer = MediaPlayer()
    /**
     * Lazy so binding exists before the animator targets imgArt; one linear turn every 20000 ms,
     * repeated endlessly, so the art spins at constant speed.
     */
    @get:JvmName("rotationAnimatorLazy")
    private val rotationAnimator by lazy {
        ObjectAnimator.ofFloat(
            binding.imgArt,
            View.ROTATION,
            0f,
            360f
        ).apply {
            duration = 20000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }
    lateinit var overlayView: View

    /**
     * The cached ad controller is destroyed before finishing; when the key has no entry the safe
     * cast skips it.
     */
    override fun finish() {
        (AdRegistry.ads["6A97EE161B534940E5664A3C8146BE9F"] as AdController?)?.destroy()
        super.finish()
    }

    fun getRotationAnimator(): ObjectAnimator {
        return rotationAnimator
    }

    /**
     * The custom transition is set right after finish() so it applies to this exit.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.enter1, R.anim.exit1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen's own scope: its loops end when the screen is destroyed.
        val mainScope = lifecycle.coroutineScope

        // Set up click listeners
        binding.btnBack.setOnClickListener(PlayerClickListener(this, 6))
        // Inflated without a parent, so it can be attached wherever it is shown later.
        overlayView = LayoutInflater.from(this).inflate(R.layout.dialog_alert_popup_ad, null, false)

        // Update the progress bar on the UI thread periodically
        if (Intent("android.intent.action.VIEW").action != intent.action) {
            mainScope.launch {
                // Polls once a second and only moves the bar while the service plays, so a paused
                // track keeps its last position.
                while (true) {
                    val musicService = PlayerQueue.service
                    if (musicService != null) {
                        if (musicService.isPlaying()) {
                            binding.seekBar.progress = musicService.getCurrentPosition().toInt()
                        }
                    }
                    delay(1000) // Update every second
                }
            }
            // The current and total times follow the service song while the screen lives.
            lifecycle.coroutineScope.launch { progressUpdate(this@PlayerActivity) }
        }

        val root = binding.root
        val gestureDetector = GestureDetector(this, PlayerSwipeListener(this, 0))
        // Swipes anywhere on the root view go through PlayerSwipeListener.
        root.setOnTouchListener(SwipeTouchListener(gestureDetector, 0))

        binding.seekBar.setOnSeekBarChangeListener(ServiceSeekBarListener())

        // The index picks the service action for each button: 0 play/pause, 1 next, 2 previous.
        binding.btnPlayPause.setOnClickListener(PlaybackClickListener(0))
        binding.btnNext.setOnClickListener(PlaybackClickListener(1))
        binding.btnPrevious.setOnClickListener(PlaybackClickListener(2))

        binding.btnQueue.setOnClickListener(PlayerClickListener(this, 5))
        binding.btnMore.setOnClickListener(PlayerClickListener(this, 0))
        // Initial UI update, last: a VIEW intent's preview replaces the service listeners above.
        updatePlayerUi()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
    }

    /**
     * Registered here and unregistered in onStop, so playback, metadata, song and playlist
     * broadcasts arrive only while visible.
     */
    override fun onStart() {
        super.onStart()
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.example.musicapp.playstatechanged")
        intentFilter.addAction("com.example.musicapp.metachanged")
        intentFilter.addAction("com.example.musicapp.newsongchanged")
        intentFilter.addAction("ACTION_UPDATE_DATA_PLAYLIST")
        // From API 33 registerReceiver takes the export flag directly; ContextCompat supplies it
        // on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 (API 33) and above
            registerReceiver(playbackReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            // Below Android 13
            ContextCompat.registerReceiver(
                this,
                playbackReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(playbackReceiver)
        // Releasing here stops local playback once the screen is no longer visible; onRestart
        // makes it again.
        mediaPlayer.release()
    }

    /** Back on screen after onStop: a VIEW intent's preview gets a new local player. */
    override fun onRestart() {
        super.onRestart()
        if (Intent.ACTION_VIEW == intent.action) updatePlayerUi()
    }

    /**
     * The ad is loaded on every resume with a new callback bound to this activity; a missing
     * controller is skipped.
     */
    override fun onResume() {
        super.onResume()
        (AdRegistry.ads["F5BE38E6CC39A36CE9D2337082E5EBBA"] as AdController?)?.apply {
            callback = AdShowCallback(this, this@PlayerActivity, 6)
            load()
        }
    }

    /**
     * Redraws the screen from either the VIEW intent's URI or the service's current audio.
     */
    fun updatePlayerUi() {
        binding.txtTitle.isSelected = true
        binding.txtArtist.isSelected = true
        var resId: Int
        var repeatResId: Int
        var repeatMode: Int

        // VIEW intent: returns early whether or not data is present, so the service UI below is
        // never drawn for it.
        if (Intent("android.intent.action.VIEW").action == intent.action) {
            val data = intent.data
            if (data != null) {
                binding.playerControls.visibility = View.GONE
                var bitmap: Bitmap? = null
                try {
                    // bitmap stays null when the stream can't be opened or isn't a decodable
                    // image.
                    bitmap = contentResolver.openInputStream(data)?.use { BitmapFactory.decodeStream(it) }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                Glide.with(this@PlayerActivity).load(bitmap)
                    .into(binding.imgArt)
                Glide.with(this@PlayerActivity).load(bitmap)
                    .into(binding.imgArtBackground)

                // Fixed icons in this mode, not read from the service.
                binding.btnRepeat.setImageResource(R.drawable.ic_shuffle)
                binding.btnShuffle.setImageResource(R.drawable.ic_shuffle_off)
                binding.btnPlayPause.setImageResource(R.drawable.ic_player_stop)

                // Unknown-song and unknown-artist strings stay when metadata is missing or the
                // source fails; finally frees the retriever either way.
                val mediaMetadataRetriever = MediaMetadataRetriever()
                var title = resources.getString(R.string.unknown_song)
                var artist = resources.getString(R.string.unknown_artist)
                try {
                    mediaMetadataRetriever.setDataSource(this, data)
                    title = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE) ?: title
                    artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST) ?: artist
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    mediaMetadataRetriever.release()
                }
                val titlePA = Pair(title, artist)
                binding.txtTitle.text = titlePA.first
                binding.txtArtist.text = titlePA.second

                // Release previous MediaPlayer instance
                mediaPlayer.release()
                // Initialize and prepare a new MediaPlayer with the given data
                mediaPlayer = MediaPlayer().apply {
                    reset() // Reset the player to its initial state

                    try {
                        // Set the data source to the given URI
                        setDataSource(this@PlayerActivity, data)

                        // Prepare the player for playback asynchronously
                        prepareAsync()
                    } catch (e: IOException) {
                        // An unreadable file leaves the player unprepared instead of closing the app.
                        e.printStackTrace()
                    }

                    // Set a listener to be notified when the player is prepared
                    setOnPreparedListener(PlayerPreparedListener(this@PlayerActivity))

                    // Set a listener to be notified when the playback is complete
                    setOnCompletionListener(LocalCompletionListener(this@PlayerActivity))
                }

                // Set click listener to handle play and pause of the local player
                binding.btnPlayPause.setOnClickListener(PlayerClickListener(this, 9))

                binding.seekBar.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        if (fromUser) {
                            // Move the MediaPlayer to the selected position
                            mediaPlayer.seekTo(progress)
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                        // This method is empty because no specific action is needed when the user starts interacting with the SeekBar.
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        // This method is empty because no specific action is needed when the user stops interacting with the SeekBar.
                    }
                })
                return
            }
            return
        }
        // With no service, EMPTY_SONG fills in so the fields below read blank values instead of
        // null.
        var audio = PlayerQueue.service?.getCurrentAudio() ?: Audio.EMPTY_SONG
        // Any exception from the assignment is only logged so the UI update continues.
        try {
            PlayerQueue.service?.runningAudio = audio
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.playerControls.visibility = View.VISIBLE
        // Stays empty when the audio has no media object or path.
        var imagePath = ""
        audio.mediaObject?.let {
            imagePath = it.path ?: ""
        }
        var bitmap = EmbeddedArtwork.load(imagePath)

        Glide.with(this@PlayerActivity).load(bitmap).apply(RequestOptions().centerCrop())
            .into(binding.imgArt)
        Glide.with(this@PlayerActivity).load(bitmap).apply(RequestOptions().centerCrop())
            .into(binding.imgArtBackground)
        // Blank title when the media object or its title is null.
        binding.txtTitle.text =
            if (audio.mediaObject?.title != null) audio.mediaObject?.title else ""
        // Names that don't start with a letter, or that contain "unknown" in any case, show
        // the unknown-artist string.
        binding.txtArtist.text = if ((audio.artist ?: "").getOrElse(0) { ' ' }.isLetter()
                .not() || (audio.artist ?: "").contains("unknown", true)
        ) resources.getString(R.string.unknown_artist) else audio.artist

        // Rotation and play/pause icon follow the service state: resumed while playing, paused
        // otherwise.
        if (PlayerQueue.service?.isPlaying() == true) {
            getRotationAnimator().resume()
            resId = R.drawable.ic_player_stop
        } else {
            getRotationAnimator().pause()
            resId = R.drawable.ic_player_play
        }

        binding.btnFavourite.setOnClickListener(PlayerClickListener(this, 1))
        binding.btnAddToPlaylist.setOnClickListener(PlayerClickListener(this, 7))

        // The lookup runs on IO; updateFavourite switches to Main to set the icon.
        CoroutineScope(Dispatchers.IO).launch {
            updateFavourite()
        }
        val currentAudio = PlayerQueue.service?.getCurrentAudio() ?: Audio.EMPTY_SONG
        if (currentAudio.isOnline) {
            binding.btnDownload.setImageResource(R.drawable.ic_download_new)
        } else {
            binding.btnDownload.setImageResource(R.drawable.ic_download)
        }

        // Repeat mode 1 shows ic_shuffle_all, 2 ic_shuffle_on, anything
        // else (0 with no service) ic_shuffle.
        if ((PlayerQueue.service?.repeatMode ?: 0).also { repeatMode = it } != 1) {
            repeatResId = if (repeatMode != 2) {
                R.drawable.ic_shuffle
            } else {
                R.drawable.ic_shuffle_on
            }
        } else {
            repeatResId = R.drawable.ic_shuffle_all
        }
        binding.btnRepeat.setImageResource(repeatResId)
        binding.btnRepeat.setOnClickListener(PlayerClickListener(this, 2))

        // Shuffle mode 1 shows ic_back_song; any other value shows ic_shuffle_off.
        val shuffleResId =
            if ((PlayerQueue.service?.shuffleMode ?: 0) == 1) R.drawable.ic_back_song else R.drawable.ic_shuffle_off
        binding.btnShuffle.setImageResource(shuffleResId)
        binding.btnShuffle.setOnClickListener(PlayerClickListener(this, 3))
        binding.btnTimer.setOnClickListener(PlayerClickListener(this, 4))
        binding.btnPlayPause.setImageResource(resId)
        // No service gives max -1 and progress -1; a service without a player gives max 0. Long
        // values are narrowed with toInt.
        binding.seekBar.max =
            PlayerQueue.service?.let { (it.player.duration).toInt() } ?: -1
        binding.seekBar.progress =
            (PlayerQueue.service?.getCurrentPosition() ?: -1L).toInt()
        binding.btnDownload.setOnClickListener(PlayerClickListener(this, 8))
    }


    /**
     * Creates the shared PlaylistManager on first use; callable off the main thread since the icon
     * change runs on Main.
     */
    suspend fun updateFavourite() {
        if (PlaylistManager.instance == null) {
            PlaylistManager.instance = PlaylistManager(applicationContext)
        }
        val isFavourite = PlaylistManager.instance
            ?.isFavourite(PlayerQueue.service?.getCurrentAudio() ?: Audio.EMPTY_SONG)
        println("updateFavourite: $isFavourite")
        // A null result counts as not favourite.
        val icon = if (isFavourite == true) R.drawable.ic_player_favorite else R.drawable.ic_favourite_empty
        withContext(Dispatchers.Main) {
            binding.btnFavourite.setImageResource(icon)
        }
    }

    // Seek Bar
    fun ensureLifecycleScope() {
        // The preview's loop: unlike the onCreate loop, this one runs only while RESUMED, stops
        // with the lifecycle and moves the bar to the local player's position even when paused.
        lifecycle.coroutineScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (true) {
                    binding.seekBar.progress = mediaPlayer.currentPosition
                    delay(1000L)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
