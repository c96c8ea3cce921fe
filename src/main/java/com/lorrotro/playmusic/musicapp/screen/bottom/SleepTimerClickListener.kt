/*
 * Handles a click on one sleep-timer option. Each instance is built for a single option code and
 * writes that option's timeout, in milliseconds, into a Ref.LongRef shared with the creator, which
 * reads it back later. Codes 0 to 3 give 10, 20, 30 and 60 minutes, and any other code gives 0.
 * The click also recolors the buttons: the chosen one becomes slide_white and the other five
 * become color_blue_2. The chosen view is painted through both timerViews and owner.binding, so
 * the highlight appears whether or not they are the same binding.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import android.view.View
import androidx.core.content.ContextCompat
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.SheetSleepTimerBinding
import kotlin.jvm.internal.Ref

// Stores the chosen timeout and highlights its option while resetting the others
class SleepTimerClickListener(
    val timeout: Ref.LongRef,
    val timerViews: SheetSleepTimerBinding,
    val owner: PlaybackBottomSheet,
    val option: Int,
) : View.OnClickListener {

    /**
     * Every branch follows the same order: store the timeout, paint the chosen option through
     * timerViews, paint it again through owner.binding, then reset the other five options. custom
     * appears in each reset list, so this listener never highlights it.
     */
    override fun onClick(view: View) {
        when (option) {
            0 -> {
                // 10 min × 60 s × 1000 ms = 600000.
                timeout.element = 600000L
                // Uses the owner's hostContext resources here, while the owner.binding views
                // resolve the same color from their own context.
                timerViews.ten.setBackgroundColor(owner.hostContext.resources.getColor(R.color.slide_white))
                listOf(owner.binding.ten).forEach {
                    it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.slide_white))
                }
                listOf(
                    owner.binding.sixty,
                    owner.binding.twenty,
                    owner.binding.thirty,
                    owner.binding.off,
                    owner.binding.custom
                ).forEach {
                    // Resetting all five other options each time means that only one highlight
                    // remains, whatever was selected before.
                    it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.color_blue_2))
                }
            }

            1 -> {
                // 20 minutes = 1200000 ms.
                timeout.element = 1200000L
                timerViews.twenty.setBackgroundColor(owner.hostContext.resources.getColor(R.color.slide_white))
                listOf(owner.binding.twenty).forEach {
                    it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.slide_white))
                }
                listOf(
                    owner.binding.ten,
                    owner.binding.sixty,
                    owner.binding.thirty,
                    owner.binding.off,
                    owner.binding.custom
                ).forEach {
                    it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.color_blue_2))
                }
            }

            2 -> {
                // 30 minutes = 1800000 ms.
                timeout.element = 1800000L
                timerViews.thirty.setBackgroundColor(owner.hostContext.resources.getColor(R.color.slide_white))
                listOf(owner.binding.thirty).forEach {
                    it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.slide_white))
                }
                listOf(
                    owner.binding.ten,
                    owner.binding.twenty,
                    owner.binding.sixty,
                    owner.binding.off,
                    owner.binding.custom
                ).forEach {
                    it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.color_blue_2))
                }
            }

            3 -> {
                // 60 minutes = 3600000 ms.
                timeout.element = 3600000L
                timerViews.sixty.setBackgroundColor(owner.hostContext.resources.getColor(R.color.slide_white))
                listOf(owner.binding.sixty).forEach {
                    it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.slide_white))
                }
                listOf(
                    owner.binding.ten,
                    owner.binding.twenty,
                    owner.binding.thirty,
                    owner.binding.off,
                    owner.binding.custom
                ).forEach {
                    it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.color_blue_2))
                }
            }

            else -> {
                // Covers code 4 and any other unmatched value, including negative ones. A timeout
                // of 0 stands for off.
                timeout.element = 0L
                timerViews.off.setBackgroundColor(owner.hostContext.resources.getColor(R.color.slide_white))
                listOf(owner.binding.off).forEach {
                    it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.slide_white))
                }
                listOf(
                    owner.binding.ten,
                    owner.binding.twenty,
                    owner.binding.thirty,
                    owner.binding.sixty,
                    owner.binding.custom
                ).forEach {
                    it.setBackgroundColor(
                        ContextCompat.getColor(it.context, R.color.color_blue_2)
                    )
                }
            }
        }
    }
}
