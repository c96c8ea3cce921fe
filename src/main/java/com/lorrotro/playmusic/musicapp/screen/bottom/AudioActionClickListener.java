/*
 * Opens a PlaylistItemDialog for one audio item from a MediaBottomSheet and then closes the sheet.
 * Mode only picks the dialog's item type.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom;

import android.content.Context;
import android.view.View;

import com.example.service.model.Audio;
import com.example.service.model.Playlist;
import com.lorrotro.playmusic.musicapp.screen.dialog.ItemType;
import com.lorrotro.playmusic.musicapp.screen.dialog.PlaylistItemDialog;

public final class AudioActionClickListener implements View.OnClickListener {
    public final MediaBottomSheet sheet;
    public final Audio audio;
    public final Playlist playlist;

	/**
	 * 0 opens the dialog as PLAYING_SONG; any other value uses AUDIO, and both paths otherwise run
	 * the same steps.
	 */
	public final int mode;

    public AudioActionClickListener(MediaBottomSheet sheet, Audio audio, Playlist playlist, int mode) {
        this.mode = mode;
        this.sheet = sheet;
        this.audio = audio;
        this.playlist = playlist;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Context context = sheet.context;
				PlaylistItemDialog dialog = new PlaylistItemDialog(context, ItemType.PLAYING_SONG, audio, playlist);
                // The click action is set on the same audio with false before show, so the dialog
                // is configured before it is visible.
                dialog.setClickAction(audio, false);
                dialog.show();
                // The context was read before this dismiss, so the dialog is built from the sheet
                // while it is still open.
                sheet.dismiss();
                break;
            }
            default: {
                Context context = sheet.context;
                PlaylistItemDialog dialog = new PlaylistItemDialog(context, ItemType.AUDIO, audio, playlist);
                dialog.setClickAction(audio, false);
                dialog.show();
                sheet.dismiss();
                break;
            }
        }

    }
}
