/*
 * Sets the play/pause button's icon to the given drawable resource.
 */
package com.lorrotro.playmusic.musicapp.screen.player

suspend fun PlayerActivity.setImageResourceCoroutine(resourceType: Int) {
        binding.btnPlayPause.setImageResource(resourceType)
    }
