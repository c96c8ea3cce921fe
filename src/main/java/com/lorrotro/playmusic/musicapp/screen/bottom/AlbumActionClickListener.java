/*
 * Turns a click into one of three album actions chosen by mode. Each action starts a coroutine in
 * a fresh scope on the IO dispatcher, so onClick returns at once. The album and sheet are handed
 * to a loader that runs off the main thread.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom;

import android.view.View;

import com.example.service.model.Album;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AlbumActionClickListener implements View.OnClickListener {
    public final Album album;

    public final MediaBottomSheet sheet;

	/**
	 * Selects the action: 0 plays through AlbumPlayLoader, 1 loads the album's songs into a song
	 * picker, and any other value, such as 2 or -1, falls to loadAlbumSongs.
	 */
	public final int mode;

    public AlbumActionClickListener(Album album, MediaBottomSheet sheet, int mode) {
        this.mode = mode;
        this.album = album;
        this.sheet = sheet;
    }

	/**
	 * Shortcut that fixes mode to 1, so a click takes the song-picker path; the sheet comes before
	 * the album here, unlike the three-argument constructor.
	 */
	public AlbumActionClickListener(final MediaBottomSheet sheet, final Album album) {
		this.mode = 1;
        this.sheet = sheet;
        this.album = album;
	}

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new AlbumPlayLoader(this.album, this.sheet).run(continuation));
                break;
            }
            case 1: {
                // The picker is built on the thread delivering the click, before the IO coroutine
                // starts, and is passed ready-made to LoadAlbumSongsAction with the album and
                // sheet.
                SongPickerSheet song = new SongPickerSheet(this.sheet.context);
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadAlbumSongsAction(this.album, this.sheet, song).invoke(continuation));
                break;
            }
            default: {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AlbumSongsLoaderKt.loadAlbumSongs(this.album, this.sheet, continuation));
                break;
            }
        }

    }
}
