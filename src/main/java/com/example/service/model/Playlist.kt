package com.example.service.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/** The Room entity "Playlist"; tracks are stored as Gson JSON. "My Favourite" has id -1. */
@Entity(tableName = "Playlist")
data class Playlist(
    @PrimaryKey(autoGenerate = true) var id: Int? = null,
    var title: String? = "",
    var artist: String? = "",
    var tracks: ArrayList<Audio> = arrayListOf(),
    var thumbUri: String? = ""
) : Serializable
