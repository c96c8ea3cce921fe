/*
 * Binds songs into list rows and marks the one PlayerQueue's service reports as current with
 * tinted texts, a faded thumbnail and a recolored Lottie animation that plays or pauses with the
 * service, while every other row gets the normal look back. updateItems swaps the whole list and
 * rebinds every row, and refresh rebinds without new data. Rows whose position exceeds
 * lastAnimatedPosition slide up when bound.
 */
package com.lorrotro.playmusic.musicapp.screen.common

import androidx.core.content.ContextCompat
import com.lorrotro.playmusic.musicapp.databinding.SongItemBinding
import com.lorrotro.playmusic.musicapp.R
import app.adapter.AudioClickListener
import app.adapter.ItemClickListener
import com.airbnb.lottie.model.KeyPath as AnimationKeyPath
import com.airbnb.lottie.LottieProperty

import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView

import app.lifecycle.PlayerQueue
import com.example.service.model.Audio

class SongAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds Any? so it can take any list, but onBindViewHolder casts every entry to Audio, so a
     * null or non-Audio entry fails at bind time.
     */
    val items = ArrayList<Any?>()
    /**
     * Rows at positions above this value get the slide-up animation. onBindViewHolder reads it but
     * does not change it, so while it is -1 every bind animates.
     */
    var lastAnimatedPosition = -1
    fun updateItems(list: List<Any?>) {
        // After a replace, positions 0 through 9999 skip the entrance animation, and only a row at
        // 10000 or beyond would still slide up.
        lastAnimatedPosition = 9999
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /** Rebinds the rows, so the playing mark follows the current song. */
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SongItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
        // Every row gets this holder type whatever viewType is, and onBindViewHolder binds only
        // ItemViewHolder instances.
        return ItemViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val adapter = holder.adapter
            val song = adapter.items[position] as Audio
            val binding = holder.binding
            binding.durationView.text = song.timeSong

            // Artist and song name
            val artistText = song.artist
            binding.artistView.text = artistText

            val songName = song.mediaObject?.title
            binding.titleView.text = songName

            // Artwork and click listeners
            binding.thumbnailView.setImageResource(R.drawable.ic_song_thumb)
            binding.root.setOnClickListener(AudioClickListener(position, adapter))
            val context = binding.root.context
            binding.moreButton.setOnClickListener(ItemClickListener(context, position, adapter, 5))

            // Animation for playing song
            val isPlaying = song == PlayerQueue.service?.getCurrentAudio() ?: Audio.EMPTY_SONG
            // When the service or its current audio is null, the song is compared with
            // Audio.EMPTY_SONG instead. A match still needs a non-null media path to show as
            // playing.
            if (isPlaying && song.mediaObject?.path != null) {
                binding.thumbnailView.visibility = View.VISIBLE
                binding.playingAnimation.visibility = View.VISIBLE
                if (PlayerQueue.service?.isPlaying() == true) {
                    binding.playingAnimation.playAnimation()
                } else {
                    binding.playingAnimation.pauseAnimation()
                }
                val playingColor = ContextCompat.getColor(context, R.color.song_playing)
                binding.thumbnailView.alpha = 0.5f
                binding.titleView.setTextColor(playingColor)
                binding.artistView.setTextColor(playingColor)
                binding.durationView.setTextColor(playingColor)
                binding.moreIcon.setColorFilter(playingColor, PorterDuff.Mode.SRC_IN)
                // The "**" key path matches every layer, so all strokes take the playing color. A
                // callback is added on each bind of a playing row.
                binding.playingAnimation.addValueCallback(
                    AnimationKeyPath("**"),
                    LottieProperty.STROKE_COLOR,
                    ValueSetter(playingColor)
                )
            } else {
                binding.thumbnailView.visibility = View.VISIBLE
                // Holders are recycled, so this branch must undo each change the playing branch
                // made, or a reused row would keep the tint, fade or animation.
                binding.playingAnimation.visibility = View.GONE
                binding.thumbnailView.alpha = 1f
                val normalColor = ContextCompat.getColor(context, R.color.song_secondary)

                val typedValue = TypedValue()
                // The title uses the theme's primary text color, while artist and duration use the
                // fixed song_secondary color.
                context.theme.resolveAttribute(com.lorrotro.playmusic.musicapp.R.attr.textColorPrimary, typedValue, true)
                binding.titleView.setTextColor(typedValue.data)
                binding.artistView.setTextColor(normalColor)
                binding.durationView.setTextColor(normalColor)
                binding.moreIcon.setColorFilter(normalColor, PorterDuff.Mode.SRC_IN)
            }

            // Entrance animation, only for positions past the last animated one
            if (position > lastAnimatedPosition) {
                val anim = AnimationUtils.loadAnimation(holder.itemView.context, com.lorrotro.playmusic.musicapp.R.anim.slide_up)
                holder.itemView.startAnimation(anim)
            }
        }
    }
}

// song_item's views under the names this adapter uses
private val SongItemBinding.durationView get() = timeText
private val SongItemBinding.artistView get() = artistText
private val SongItemBinding.titleView get() = titleText
private val SongItemBinding.thumbnailView get() = cover
private val SongItemBinding.moreIcon get() = icon
