/*
 * Five display modes; each value's ordinal() follows declaration order, with ARTIST at 0.
 */
package com.example.service.utils

enum class DisplayMode {
    ARTIST, AUDIO, ALBUM, PLAYING_SONG, PLAYLIST
}
