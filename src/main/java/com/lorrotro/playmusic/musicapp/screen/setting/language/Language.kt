/*
 * Holds one row of the language list: flag drawable, display name and locale key.
 */
package com.lorrotro.playmusic.musicapp.screen.setting.language

import androidx.annotation.Keep

@Keep
data class Language(
    val img: Int, val name: String,
    val key: String
)
