package com.example.service.model

import java.io.Serializable

data class Artist(
    var artistId: String? = null,
    var nameArtist: String? = null,
    var numberSong: String? = null,
    var numberOfAlbum: String? = null
) : Serializable
