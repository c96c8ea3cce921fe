package com.example.service.model

import java.io.Serializable

/** The file behind an [Audio]: its MediaStore id, title and path. */
data class MediaObject(
    var id: String = "",
    var title: String? = null,
    var subtitle: String = "",
    var path: String? = null,
    var timeModified: Long = 0,
    var size: Long = 0,
    var isSelected: Boolean = false,
    var trackNumber: Int = 0,
    var thumbUri: String? = null
) : Serializable
