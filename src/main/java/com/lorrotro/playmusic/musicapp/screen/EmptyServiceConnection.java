/*
 * Implements both ServiceConnection callbacks as no-ops, so a bind made with it keeps no reference
 * to the binder and ignores disconnects.
 */
package com.lorrotro.playmusic.musicapp.screen;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class EmptyServiceConnection implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
