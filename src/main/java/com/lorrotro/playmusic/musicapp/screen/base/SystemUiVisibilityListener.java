package com.lorrotro.playmusic.musicapp.screen.base;

import android.view.View;

import k7.G_2;
import k7.x_2;

import m7.n;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final BaseActivity2 owner;

    public SystemUiVisibilityListener(BaseActivity2 baseActivity2) {
        this.owner = baseActivity2;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // Runs when the navigation bar is visible again.
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            o7.e_2 dispatcher = G_2.a;
            // A new HideBarsCoroutine for owner starts each time the navigation bar returns, and
            // none is cancelled here.
            x_2.m(x_2.b(n.a), null, new HideBarsCoroutine(this.owner, null), 3);
        }
    }
}
