package com.lorrotro.playmusic.musicapp.screen.bottom;

import android.view.View;

import com.example.service.model.Artist;

import k7.CoroutineDispatchers;
import k7.CoroutineLauncher;
import o7.IoDispatcher;
import o7.MainDispatcher;

/**
 * This mirrors the album listener for an artist. Mode 0, mode 1 (the picker) and any other value
 * each launch a different loader on an IO scope.
 */
public final class ArtistActionClickListener implements View.OnClickListener {
    public final Artist artist;

    public final MediaBottomSheet sheet;

	public final int mode;

    public ArtistActionClickListener(Artist artist, MediaBottomSheet sheet, int mode) {
        this.mode = mode;
        this.artist = artist;
        this.sheet = sheet;
    }

	/**
	 * This is the shorthand for mode 1. As in the album listener, it takes the sheet first and the
	 * artist second.
	 */
	public ArtistActionClickListener(final MediaBottomSheet sheet, final Artist artist) {
        this.mode = 1;
        this.sheet = sheet;
        this.artist = artist;
	}

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MainDispatcher main = CoroutineDispatchers.main;
                CoroutineLauncher.launch(CoroutineLauncher.createScope(IoDispatcher.io), null, new ArtistSongsLoader(this.artist, this.sheet, null), 3);
                break;
            }
            case 1: {
                // The picker is created before the launch so the loader coroutine receives a ready
                // sheet instance.
                SongPickerSheet artistPlaylistLoader = new SongPickerSheet(this.sheet.context);
                MainDispatcher main = CoroutineDispatchers.main;
                CoroutineLauncher.launch(CoroutineLauncher.createScope(IoDispatcher.io), null, new ArtistPlaylistLoader(this.artist, this.sheet, artistPlaylistLoader, null), 3);
                break;
            }
            default: {
                MainDispatcher main = CoroutineDispatchers.main;
                CoroutineLauncher.launch(CoroutineLauncher.createScope(IoDispatcher.io), null, new LoadArtistSongsCoroutine(this.artist, this.sheet, null), 3);
                break;
            }
        }

    }
}
