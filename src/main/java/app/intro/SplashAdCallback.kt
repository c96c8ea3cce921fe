package app.intro

import app.ads.AdController
import com.lorrotro.playmusic.musicapp.screen.splash.SplashActivity
import callbacks.ProgressAdListener

/**
 * Leaves the splash screen when the ad fails or is closed; a load alone does not navigate.
 */
class SplashAdCallback(val activity: SplashActivity) : ProgressAdListener() {


    override fun onAdFailed() {
        activity.navigateOnLaunch()
    }

    override fun onAdLoaded(ad: AdController) {
        // Nothing to do here; navigation happens when the ad closes or fails
    }

    override fun onAdClosed() {
        // Skipped once the activity is destroyed. playlistJob is cancelled before navigating.
        if (!activity.isDestroyed) {
            activity.playlistJob?.cancel()
            activity.navigateOnLaunch()
        }
    }

}
