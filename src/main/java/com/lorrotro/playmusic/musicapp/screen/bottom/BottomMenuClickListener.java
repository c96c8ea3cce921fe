/*
 * Maps a menu click to a dialog or sheet chosen by mode, opened from the menu sheet's context.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom;

import android.view.View;

import com.lorrotro.playmusic.musicapp.screen.dialog.ItemType;
import com.lorrotro.playmusic.musicapp.screen.dialog.PlaylistItemDialog;

public final class BottomMenuClickListener implements View.OnClickListener {
    public final MediaBottomSheet sheet;
	/**
	 * 0 opens an ALBUM dialog and 1 opens a PlaybackBottomSheet. Any other value opens an ARTIST
	 * dialog; both dialogs get null audio and playlist.
	 */
	public final int mode;

    public BottomMenuClickListener(MediaBottomSheet sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
				new PlaylistItemDialog(this.sheet.context, ItemType.ALBUM, null, null).show();
				this.sheet.dismiss();
                break;
            }
            case 1: {
				// Unlike the other cases, the menu sheet is not dismissed here and stays open.
				new PlaybackBottomSheet(this.sheet.context).show();
                break;
            }
            default: {
				new PlaylistItemDialog(this.sheet.context, ItemType.ARTIST, null, null).show();
				this.sheet.dismiss();
                break;
            }
        }

    }

}
