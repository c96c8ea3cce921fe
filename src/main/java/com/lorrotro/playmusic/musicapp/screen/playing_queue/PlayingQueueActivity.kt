/*
 * Shows the player's current queue in a list, with playback controls kept in step with
 * PlayerQueue.service. onCreate wires the controls and positions the list on the current song. It
 * also starts loadQueue on an IO coroutine, which copies the queue into items and hands them to
 * the adapter on the main thread. updatePlayState sets the play icon and the isPlaying field, then
 * sends the play-state broadcast. playStateReceiver, registered from onStart to onStop, turns that
 * broadcast into an updateQueueInfo call, which redraws the repeat icon and the position counter
 * and sets several button listeners again each time it runs.
 */
package com.lorrotro.playmusic.musicapp.screen.playing_queue

import ads.AdRegistry

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.service.model.Audio
import com.google.android.exoplayer2.Player
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.ActivityPlayingQueueBinding
import com.lorrotro.playmusic.musicapp.screen.base.BaseActivity2
import com.lorrotro.playmusic.musicapp.screen.common.SongAdapter
import app.ui.actions.ClickHandler

import gesture.SwipeTouchListener as GestureTouchListener
import app.gesture.PlayerSwipeListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.lifecycle.PlayerQueue

class PlayingQueueActivity : BaseActivity2<ActivityPlayingQueueBinding>(ActivityPlayingQueueBinding::inflate) {
    /**
     * Shared by the RecyclerView, the touch callback and loadQueue, which replaces its items.
     */
    val adapter = SongAdapter()
    /**
     * A snapshot of the service queue filled by loadQueue. ClickHandler receives this same list
     * object.
     */
    private val items = ArrayList<Audio>()
    /**
     * Set only by updatePlayState. The action button listener set in updateQueueInfo reads it to
     * choose between pause and play.
     */
    var isPlaying = false

    companion object {
        @JvmField
        var initialPosition = 0
    }

    /**
     * Releases the ad registered under this key before closing. Because the back button and an
     * empty queue both call finish, they release it too.
     */
    override fun finish() {
        AdRegistry.ads["6A97EE161B534940E5664A3C8146BE9F"]?.release()
        super.finish()
    }
    /**
     * A null service counts as state 0, which shows the play icon and marks the screen as not
     * playing. Any other state shows the pause icon.
     */
    fun updatePlayState() {
        val playStateIcon = if ((PlayerQueue.service?.playState ?: 0) == 0) {
            isPlaying = false
            R.drawable.ic_play

        } else {
            isPlaying = true
            R.drawable.ic_exo_pause
        }

        binding.controls.btnPlay.setImageResource(playStateIcon)
        // The replace turns the action into
        // "lorrotro.mp3player.playmusic.musicplayer.playstatechanged", the same action that
        // playStateReceiver listens for.
        sendBroadcast(Intent("com.example.musicapp.playstatechanged".replace("com.example.musicapp",
            "lorrotro.mp3player.playmusic.musicplayer")))
    }
    fun updateQueueInfo(isPlaying: Boolean) {
        val queueItemView = binding.controls

        val queue = PlayerQueue.service?.queue ?: ArrayList()

        // finish only schedules the close, so the rest of the method still runs against the empty
        // list.
        if (queue.isEmpty()) {
            finish()
            overridePendingTransition(R.anim.zoom_out_anim, R.anim.zoom_out_anim_2)
        }

        // A null service gives 0, which matches neither case below, so the list icon is shown.
        val repeatMode = PlayerQueue.service?.repeatMode ?: 0

        val iconRes = when (repeatMode) {
            Player.REPEAT_MODE_ALL -> R.drawable.ic_repeat_black_24dp
            Player.REPEAT_MODE_ONE -> R.drawable.ic_repeat_one_black_24dp
            else -> R.drawable.ic_list_ic
        }
        queueItemView.btnRepeat.setImageResource(iconRes)
        // Each tap cycles OFF to ALL to ONE and back to OFF, updating the service's repeatMode
        // field, the player through setRepeatMode, and the icon. With no service, no branch
        // matches and nothing changes.
        queueItemView.btnRepeat.setOnClickListener {
            when (PlayerQueue.service?.repeatMode) {
                Player.REPEAT_MODE_OFF -> {
                    PlayerQueue.service?.repeatMode = Player.REPEAT_MODE_ALL
                    PlayerQueue.service?.setRepeatMode(Player.REPEAT_MODE_ALL)
                    queueItemView.btnRepeat.setImageResource(R.drawable.ic_repeat_black_24dp)
                }
                Player.REPEAT_MODE_ALL -> {
                    PlayerQueue.service?.repeatMode = Player.REPEAT_MODE_ONE
                    PlayerQueue.service?.setRepeatMode(Player.REPEAT_MODE_ONE)
                    queueItemView.btnRepeat.setImageResource(R.drawable.ic_repeat_one_black_24dp)
                }
                Player.REPEAT_MODE_ONE -> {
                    PlayerQueue.service?.repeatMode = Player.REPEAT_MODE_OFF
                    PlayerQueue.service?.setRepeatMode(Player.REPEAT_MODE_OFF)
                    queueItemView.btnRepeat.setImageResource(R.drawable.ic_list_ic)
                }
            }
        }
        // onCreate sets another listener on this button after its first call here, replacing this
        // one. Later calls from the receiver install this one again.
        binding.actionButton.setOnClickListener {
            if (this@PlayingQueueActivity.isPlaying) {
                PlayerQueue.service?.pause()
                binding.controls.btnPlay.setImageResource(R.drawable.ic_play)
            } else {
                PlayerQueue.service?.play()
                binding.controls.btnPlay.setImageResource(R.drawable.ic_exo_pause)
            }
        }

        queueItemView.btnPlay.setOnClickListener {
            // A finished queue is started again from the beginning; any other state toggles play
            // and pause.
            if (PlayerQueue.service?.playState == Player.STATE_ENDED) {
                PlayerQueue.service?.restart()
            } else {
                PlayerQueue.service?.togglePlayPause()
            }
        }
        // Update the queue position indicator: the current song's place in the queue, playing or not
        val queuePosition = queue.indexOf(PlayerQueue.service?.getCurrentAudio() ?: Audio.EMPTY_SONG) + 1

        val queueSize = queue.size
        // A queue of 0 or 1 songs uses the singular string.
        val queueText = if (listOf(0, 1).contains(queueSize)) {
            getString(R.string.song_count)
        } else {
            getString(R.string.songs_count)
        }
        queueItemView.songCount.text = "$queuePosition/$queueSize $queueText"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.backButton.setOnClickListener()
        {
            finish()
            overridePendingTransition(R.anim.zoom_out_anim, R.anim.zoom_out_anim_2)
        }

        val currentAudio = PlayerQueue.service?.getCurrentAudio() ?: Audio.EMPTY_SONG
        val activeAudio = PlayerQueue.service?.getCurrentAudio() ?: Audio.EMPTY_SONG

        val contentTitle = activeAudio.mediaObject?.title
        println("PlayingQueueActivity: $contentTitle")

        // isPlaying still holds its initial false here, because updatePlayState only runs further
        // down, so this always takes the false branch.
        if (isPlaying) {
            updateQueueInfo(true)
        } else {
            updateQueueInfo(false)
        }


        // The copy runs off the main thread; loadQueue switches back to Main before it touches the
        // adapter.
        CoroutineScope(Dispatchers.IO).launch {
            loadQueue()
        }
        updatePlayState()

        binding.titleText.text = currentAudio.mediaObject?.title ?: ""
        binding.artistText.text = currentAudio.artist

        binding.queueList.run{
            this.adapter = this@PlayingQueueActivity.adapter
        }

        // Attaches PlayingQueueTouchCallback to the list through ItemTouchHelper, sharing the same
        // adapter the list displays.
        ItemTouchHelper(PlayingQueueTouchCallback(this, adapter)).apply {
            attachToRecyclerView(binding.queueList)
        }
        val layoutManager = LinearLayoutManager(this)
        binding.queueList.layoutManager = layoutManager
        // Puts the current song at the top of the list. A song not found in the queue gives index
        // -1.
        layoutManager.scrollToPositionWithOffset((PlayerQueue.service?.queue ?: ArrayList()).indexOf(currentAudio), 0)
        binding.queueList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolling down clears the list background and scrolling up paints it white. A
                // zero dy leaves it unchanged.
                if (dy > 0) {
                    recyclerView.setBackgroundColor(Color.TRANSPARENT)
                } else if (dy < 0) {
                    recyclerView.setBackgroundColor(Color.WHITE)
                }
            }

        })
        // Both buttons use PlayingQueueClickListener, which tells them apart by the integer
        // argument.
        binding.controls.btnShuffle.setOnClickListener(PlayingQueueClickListener(this, 2))
        binding.scrollToTop.setOnClickListener(PlayingQueueClickListener(this, 1))
        // The bar's fourth button clears the queue after ClickHandler's confirmation dialog.
        binding.controls.btnSort.setOnClickListener(ClickHandler(11, this, items))
        // This replaces the listener updateQueueInfo set earlier on the same button. It restarts a
        // finished queue and otherwise toggles play and pause.
        binding.actionButton.setOnClickListener {
            if (PlayerQueue.service?.playState == Player.STATE_ENDED) {
                PlayerQueue.service?.restart()
            } else {
                PlayerQueue.service?.togglePlayPause()
            }
        }

        // Swipes on the whole screen go through a GestureDetector backed by PlayerSwipeListener.
        // The empty click listener marks the root as clickable.
        binding.root.let { view ->
            val gestureDetector = GestureDetector(this@PlayingQueueActivity, PlayerSwipeListener(this@PlayingQueueActivity))
            view.setOnTouchListener(GestureTouchListener(gestureDetector))
            view.setOnClickListener { }
        }
    }

    /**
     * Clearing before adding makes each call replace the list instead of appending to it. A null
     * service leaves the list empty.
     */
    suspend fun loadQueue() {
            items.clear()
            items.addAll(PlayerQueue.service?.queue ?: ArrayList())
            withContext(Dispatchers.Main) {
                items.run {
                    adapter.updateItems(this)
                }
            }
    }

    /**
     * Only the play-state action triggers a refresh, using the current isPlaying field. Any other
     * registered action, such as ACTION_FINISH_DOWNLOAD, falls through and is ignored.
     */
    private val playStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.example.musicapp.playstatechanged".replace("com.example.musicapp",
                    "lorrotro.mp3player.playmusic.musicplayer") -> {
                    updateQueueInfo(isPlaying)
                }
            }
        }
    }
    override fun onStart() {
        super.onStart()
        val intentFilter = IntentFilter().apply {
            addAction("com.example.musicapp.playstatechanged".replace("com.example.musicapp",
                "lorrotro.mp3player.playmusic.musicplayer"))
            addAction("ACTION_FINISH_DOWNLOAD")
        }
        // The receiver is registered as not exported on every SDK level, so only the app's own
        // broadcasts arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(playStateReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(
                this,
                playStateReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        // Redraws the list every time the screen comes back into view.
        adapter.notifyDataSetChanged()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart, so broadcasts reach the screen only while it is
        // visible.
        unregisterReceiver(playStateReceiver)
    }
}
