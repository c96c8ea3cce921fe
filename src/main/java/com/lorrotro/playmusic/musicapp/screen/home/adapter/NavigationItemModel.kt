/*
 * Pairs an icon resource id with a title for one navigation entry.
 */
package com.lorrotro.playmusic.musicapp.screen.home.adapter

import androidx.annotation.Keep

@Keep
data class NavigationItemModel(
    var icon: Int = 0,
    var title: String = ""
)
