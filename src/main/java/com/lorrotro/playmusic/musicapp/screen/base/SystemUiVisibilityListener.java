/*
 * Calls launchHideBars on the owning BaseActivity2 whenever a visibility change arrives with the
 * hide-navigation flag cleared, and ignores every other change.
 */
package com.lorrotro.playmusic.musicapp.screen.base;

import android.view.View;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final BaseActivity2 owner;

    public SystemUiVisibilityListener(BaseActivity2 baseActivity2) {
        this.owner = baseActivity2;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // Runs when the navigation bar is visible again.
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            this.owner.launchHideBars();
        }
    }
}
