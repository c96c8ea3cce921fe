/*
 * Opens the player queue from a tapped song. It copies the song list, starts the queue at the
 * given position, refreshes an optional adapter and closes the sheet.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom;

import android.view.View;

import com.example.service.model.Audio;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.PlayerQueue;

public final class PlaylistAddClickListener implements View.OnClickListener {

    public final List mSong;

    /**
     * Start index into mSong, passed to PlayerQueue as is.
     */
    public final int position;

    public final androidx.recyclerview.widget.RecyclerView.Adapter callback;

    public final MediaBottomSheet sheet;

    public PlaylistAddClickListener(List mSong, int position, androidx.recyclerview.widget.RecyclerView.Adapter callback, MediaBottomSheet sheet) {
        this.mSong = mSong;
        this.position = position;
        this.callback = callback;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View it) {
        // The copy means later changes to mSong do not alter the list handed to the queue, and the
        // reverse also holds.
        PlayerQueue.openQueue(new ArrayList<>(mSong), position, null);
        // The adapter is optional; the refresh is skipped when it is null.
        if (callback != null) {
            callback.notifyDataSetChanged();
        }
        sheet.dismiss();
    }

}
