/*
 * Click handler for the player bar's repeat button. Every kind, 0 or any other, runs the same
 * steps: advance the mode on the shared PlayerQueue.service, then set btnRepeat's icon from the
 * mode the service reports. No mode is stored in this class; it is read from the service on each
 * click. A missing service leaves the mode alone and shows the off icon.
 */
package com.lorrotro.playmusic.musicapp.screen.artist;

import android.view.View;

import com.example.service.service.MusicService;
import com.lorrotro.playmusic.musicapp.R;

import app.lifecycle.PlayerQueue;

import com.lorrotro.playmusic.musicapp.databinding.PlayerBarBinding;

public final class ArtistPlaybackToggleListener implements View.OnClickListener {
    /**
     * kind only picks a switch branch, and both branches behave the same, so any int works.
     */
    public final int kind;
    public final PlayerBarBinding binding;

    public ArtistPlaybackToggleListener(PlayerBarBinding playerBarBinding, int kind) {
        this.kind = kind;
        this.binding = playerBarBinding;
    }

    @Override
    public final void onClick(View view) {
        PlayerBarBinding playerBarBinding = this.binding;
        // Both cases cycle the repeat mode 0 -> 1 -> 2 -> 0, then show the matching icon.
        switch (kind) {
            case 0:
                MusicService musicService = PlayerQueue.service;
                // With no service bound, the mode is not changed.
                if (musicService != null) {
                    int currentMode = musicService.repeatMode;
                    // Transitions are 0 to 1, 1 to 2 and 2 to 0. Any other stored value stays as
                    // it is; for example, 5 stays 5 and shows the off icon.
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
                // Read again after setRepeatMode so the icon follows the service's reported value;
                // a null service reads as 0.
                MusicService musicService2 = PlayerQueue.service;
                int musicState = musicService2 != null ? musicService2.repeatMode : 0;
                // Starts from the one icon and overrides it: 2 gives all, and any value except 1
                // or 2 gives off.
                int repeatIcon = R.drawable.ic_repeat_mode_one;
                if (musicState != 1) {
                    if (musicState != 2) {
                        repeatIcon = R.drawable.ic_repeat_mode_off;
                    } else {
                        repeatIcon = R.drawable.ic_repeat_mode_all;
                    }
                }
                playerBarBinding.btnRepeat.setImageResource(repeatIcon);
                break;
            default:
                // Same sequence as case 0; changing one branch without the other makes the result
                // depend on kind.
                MusicService musicService3 = PlayerQueue.service;
                if (musicService3 != null) {
                    int currentMode = musicService3.repeatMode;
                    if (currentMode != 0) {
                        if (currentMode != 1) {
                            if (currentMode == 2) {
                                musicService3.setRepeatMode(0);
                            }
                        }
                        else {
                            musicService3.setRepeatMode(2);
                        }
                    }
                    else {
                        musicService3.setRepeatMode(1);
                    }
                }
                MusicService musicService4 = PlayerQueue.service;
                int musicState2 = musicService4 != null ? musicService4.repeatMode : 0;
                int repeatIcon2 = R.drawable.ic_repeat_mode_one;
                if (musicState2 != 1) {
                    if (musicState2 != 2) {
                        repeatIcon2 = R.drawable.ic_repeat_mode_off;
                    } else {
                        repeatIcon2 = R.drawable.ic_repeat_mode_all;
                    }
                }
                playerBarBinding.btnRepeat.setImageResource(repeatIcon2);
                break;
        }
    }
}
