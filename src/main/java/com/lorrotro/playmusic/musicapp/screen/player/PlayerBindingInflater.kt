/*
 * Supplies one shared function that inflates the player screen's view binding from a
 * LayoutInflater; PlayerActivity hands INFLATE_INSTANCE to its base class constructor.
 */
package com.lorrotro.playmusic.musicapp.screen.player

import android.view.LayoutInflater

import com.lorrotro.playmusic.musicapp.databinding.ActivityPlayerBinding

class PlayerBindingInflater : Function1<LayoutInflater, ActivityPlayerBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityPlayerBinding {
        return ActivityPlayerBinding.inflate(inflater)
    }

    companion object {
        /**
         * JvmField exposes the instance to Java as a plain static field.
         */
        @JvmField
        val INFLATE_INSTANCE = PlayerBindingInflater()
    }
}
