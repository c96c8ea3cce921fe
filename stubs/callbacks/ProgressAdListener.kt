// Stand-in for the ad SDK's listener base class: the stand-in ads only ever call onAdFailed.
package callbacks

import app.ads.AdController

open class ProgressAdListener {
    open fun onAdLoaded(ad: AdController) {}

    open fun onAdFailed() {}

    open fun onAdClosed() {}
}
