/*
 * Shows the sleep timer's remaining time and lets the user choose a preset, custom or off option.
 * onCreate draws the current state and registers a not-exported receiver for the timer update
 * broadcast. onStop unregisters that receiver. The option listeners all share one LongRef holding
 * the chosen option, and updatePlaybackViews can be called again to redraw from the player
 * service's current duration.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import app.ui.actions.ClickHandler
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.SheetSleepTimerBinding
import app.lifecycle.PlayerQueue
import app.receiver.BroadcastRouter
import util.DurationFormatter

class PlaybackBottomSheet(context: Context) : BottomSheetDialog(context) {
    val hostContext: Context = context
    /**
     * Lazy, so inflation happens on first use, which is the setContentView call in init.
     */
    val binding by lazy { SheetSleepTimerBinding.inflate(LayoutInflater.from(hostContext)) }
    /**
     * Built with this sheet. This same instance must be the one unregistered in onStop.
     */
    val timerReceiver = BroadcastRouter(12, this)

    init {
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updatePlaybackViews()

        // Register the BroadcastRouter to listen for sleep timer updates
        val intentFilter = IntentFilter("com.ACTION_UPDATE_SLEEP_TIMER.music")
        // From API 33 the platform method takes the export flag directly. On older versions
        // ContextCompat applies the same not-exported choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hostContext.registerReceiver(timerReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(hostContext, timerReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }

        // Same listener class as cancelOption below, but with code 0 instead of 1.
        binding.custom.setOnClickListener(ColorChangeClickListener(this, 0))

        // Selection shared by the option listeners and the custom option
        val selectedOption = kotlin.jvm.internal.Ref.LongRef()

        binding.apply {
            // Handle option click listeners
            ten.setOnClickListener(SleepTimerClickListener(selectedOption, this, this@PlaybackBottomSheet, 0))
            twenty.setOnClickListener(SleepTimerClickListener(selectedOption, this, this@PlaybackBottomSheet, 1))
            thirty.setOnClickListener(SleepTimerClickListener(selectedOption, this, this@PlaybackBottomSheet, 2))
            sixty.setOnClickListener(SleepTimerClickListener(selectedOption, this, this@PlaybackBottomSheet, 3))
            off.setOnClickListener(SleepTimerClickListener(selectedOption, this, this@PlaybackBottomSheet, 4))

            // The dismiss handler receives the shared selection ref, so it sees whatever option
            // the SleepTimerClickListeners last stored.
            dismissView.setOnClickListener(ClickHandler(8, selectedOption, this@PlaybackBottomSheet))

            cancelOption.setOnClickListener(ColorChangeClickListener(this@PlaybackBottomSheet, 1))
        }
    }

    /** The receiver registered in onCreate goes when the sheet is dismissed. */
    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onCreate. Unregistering a receiver that is not registered
        // throws IllegalArgumentException, so this relies on onCreate having run.
        hostContext.unregisterReceiver(timerReceiver)
    }

    // Update the sleep timer views, including remaining time and option colors
    fun updatePlaybackViews() {
        // A missing service counts as 0, which means no timer is running.
        val remaining = PlayerQueue.service?.duration ?: 0L
        if (remaining > 0L) {
            // If a timer is running, show the remaining time text and icon
            binding.durationText.visibility = View.VISIBLE
            binding.durationIcon.visibility = View.VISIBLE
            // The duration is read again here, and a null service at this point formats as 0.
            val duration = DurationFormatter.formatDuration(PlayerQueue.service?.duration ?: 0L)
            binding.durationText.text = duration
            binding.durationText.setTextColor(hostContext.getColor(R.color.colorBlack))
            binding.dismissView.setBackgroundColor(hostContext.getColor(R.color.colorWhite))
            // The off option gets the disabled color only while a timer runs. The else branch
            // leaves its color unchanged.
            binding.off.setBackgroundColor(hostContext.resources.getColor(R.color.color_option_disable))
        } else {
            // If no timer is running, hide the remaining time text and icon
            binding.durationText.visibility = View.GONE
            binding.durationIcon.visibility = View.GONE
            // With no timer, the hidden icon and the dismiss view both get the disabled color.
            binding.durationIcon.setBackgroundColor(hostContext.resources.getColor(R.color.color_option_disable))
            binding.dismissView.setBackgroundColor(hostContext.resources.getColor(R.color.color_option_disable))
        }

    }
}
