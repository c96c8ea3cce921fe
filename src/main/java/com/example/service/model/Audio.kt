package com.example.service.model

import java.io.Serializable

/** A song of the device library, as the queue, the playlists (Gson) and the cache (ObjectOutputStream) hold it. */
data class Audio(
    var artist: String? = null,
    var timeSong: String? = null,
    var albumName: String? = null,
    var timeCount: Long = 0,
    var isOnline: Boolean = false,
    var mediaObject: MediaObject? = null
) : Serializable {
    companion object {
        @JvmField
        val EMPTY_SONG = Audio()
    }
}
