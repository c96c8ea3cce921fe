/*
 * Inflates the detail playlist screen's binding, as a singleton function object from
 * LayoutInflater to binding that fits wherever such a factory is expected.
 */
package com.lorrotro.playmusic.musicapp.screen.playlist.detail

import android.view.LayoutInflater
import com.lorrotro.playmusic.musicapp.databinding.ActivityDetailPlaylistBinding

object DetailPlaylistBindingInflater : (LayoutInflater) -> ActivityDetailPlaylistBinding {
    override fun invoke(inflate: LayoutInflater): ActivityDetailPlaylistBinding =
        ActivityDetailPlaylistBinding.inflate(inflate)
}
