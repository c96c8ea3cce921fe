/*
 * Click handler for the album screen, with its action chosen by kind. Kind 0 smooth-scrolls
 * contentList to the top. Any other kind advances the repeat mode on the shared
 * PlayerQueue.service and then refreshes repeatButton's icon. The service is read from the static
 * field on each click, so it may be null at any time.
 */
package com.lorrotro.playmusic.musicapp.screen.album;

import android.view.View;

import com.example.service.service.MusicService;

import app.lifecycle.PlayerQueue;

import com.lorrotro.playmusic.musicapp.R;
import com.lorrotro.playmusic.musicapp.databinding.AlbumBinding;

public final class AlbumActionListener implements View.OnClickListener {
    public final int kind;
    public final AlbumBinding binding;

    public AlbumActionListener(AlbumBinding albumBinding, int kind) {
        this.kind = kind;
        this.binding = albumBinding;
    }

    @Override
    public final void onClick(View view) {
        AlbumBinding albumBinding = this.binding;
        switch (kind) {
            case 0:
                // Case 0 scrolls contentList back to the top.
                albumBinding.contentList.smoothScrollToPosition(0);
                return;
            default:
                // Cycle the repeat mode 0 -> 1 -> 2 -> 0, then show the matching icon.
                MusicService musicService = PlayerQueue.service;
                // With no service, the mode is left unchanged and the icon below falls back to
                // off.
                if (musicService != null) {
                    int currentMode = musicService.repeatMode;
                    // Only the values 0, 1 and 2 move; any other stored mode stays as it is.
                    if (currentMode != 0) {
                        if (currentMode != 1) {
                            if (currentMode == 2) {
                                musicService.setRepeatMode(0);
                            }
                        }
                        else {
                            musicService.setRepeatMode(2);
                        }
                    }
                    else {
                        musicService.setRepeatMode(1);
                    }
                }
                // Re-read after setRepeatMode so the icon follows what the service now reports; a
                // null service counts as mode 0.
                MusicService musicService2 = PlayerQueue.service;
                int musicState = musicService2 != null ? musicService2.repeatMode : 0;
                // Starts from the one icon and overrides it: 2 gives all, and anything else gives
                // off. For example, starting at 1, a click sets 2 and shows the all icon.
                int repeatIcon = R.drawable.ic_repeat_mode_one;
                if (musicState != 1) {
                    if (musicState != 2) {
                        repeatIcon = R.drawable.ic_repeat_mode_off;
                    } else {
                        repeatIcon = R.drawable.ic_repeat_mode_all;
                    }
                }
                albumBinding.repeatButton.setImageResource(repeatIcon);
                return;
        }
    }
}
