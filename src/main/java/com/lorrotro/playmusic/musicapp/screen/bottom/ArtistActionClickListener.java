/*
 * Turns a click into one of three artist actions chosen by mode. Two of the actions launch a
 * coroutine on the IO dispatcher with the artist and sheet. The third hands both to
 * launchLoadArtistSongs.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom;

import android.view.View;

import com.example.service.model.Artist;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ArtistActionClickListener implements View.OnClickListener {
    public final Artist artist;

    public final MediaBottomSheet sheet;

	/**
	 * 0 runs loadArtistSongs, 1 runs loadArtistPlaylist with a song picker, and every other value,
	 * e.g. 5, goes to launchLoadArtistSongs.
	 */
	public final int mode;

    public ArtistActionClickListener(Artist artist, MediaBottomSheet sheet, int mode) {
        this.mode = mode;
        this.artist = artist;
        this.sheet = sheet;
    }

	/**
	 * Fixes mode to 1, so clicks build a SongPickerSheet and load the artist playlist into that
	 * path.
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
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ArtistSongsLoaderKt.loadArtistSongs(this.artist, this.sheet, continuation));
                break;
            }
            case 1: {
                // Created on the clicking thread from the sheet's context before launch, then
                // captured by the coroutine lambda.
                SongPickerSheet artistPlaylistLoader = new SongPickerSheet(this.sheet.context);
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ArtistPlaylistLoaderKt.loadArtistPlaylist(this.artist, this.sheet, artistPlaylistLoader, continuation));
                break;
            }
            default: {
                // No coroutine is launched in this class for this case; the call receives the
                // sheet first, then the artist.
                LoadArtistSongsCoroutineKt.launchLoadArtistSongs(this.sheet, this.artist);
                break;
            }
        }

    }
}
