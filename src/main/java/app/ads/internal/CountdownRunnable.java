/*
 * Runnable with two modes over an o_2 object. Mode 0 refreshes g's text from the counter o and may
 * reveal h. Any other mode decrements o and posts a new n(0, this) to the main thread.
 */
package app.ads.internal;

import android.view.View;

import com.tp.adx.sdk.common.InnerTaskManager;

public final class CountdownRunnable implements Runnable {
    public final int mode;
    public final com.tp.adx.sdk.ui.o_2 countdown;

    public CountdownRunnable(com.tp.adx.sdk.ui.o_2 countdown, int mode) {
        this.mode = mode;
        this.countdown = countdown;
    }

    @Override
    public void run() {
        switch (mode) {
            // This mode touches views, so it must run on the main thread; with o at 5 the text
            // becomes "5s".
            case 0: {
                countdown.g.setText(countdown.o + "s");
                if (countdown.q) {
                    countdown.h.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                // While n is true, the tick stops without changing o or posting anything.
                if (countdown.n) {
                    return;
                }
                countdown.o--;
                InnerTaskManager.getInstance().runOnMainThread(new com.tp.adx.sdk.ui.n(0, this));
                return;
            }
        }
    }
}
