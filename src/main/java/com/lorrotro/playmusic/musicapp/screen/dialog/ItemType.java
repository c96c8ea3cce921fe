/*
 * Lists seven item kinds: ARTIST through PLAYING_SONG, plus DEFAULT as the final constant.
 */
package com.lorrotro.playmusic.musicapp.screen.dialog;

public enum ItemType {
   ARTIST,
   ALBUM,
   QUEUE,
   PLAYLIST,
   AUDIO,
   PLAYING_SONG,
   DEFAULT;
}
