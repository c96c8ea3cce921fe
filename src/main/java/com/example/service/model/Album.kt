package com.example.service.model

import java.io.Serializable

data class Album(
    var albumId: String? = null,
    var albumName: String? = null,
    var numberSong: String? = null,
    var artist: String? = null
) : Serializable
