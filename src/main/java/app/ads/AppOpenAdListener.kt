/*
 * Passes splash ad events from the SDK to an AppOpenAdDecoration. After a load result, isLoading
 * is cleared before the decoration's listener is told.
 */
package app.ads

import com.family.adlib.ad.AppOpenAdDecoration
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.TPBaseAd
import com.tradplus.ads.open.splash.SplashAdListener

class AppOpenAdListener(
    val decoration: AppOpenAdDecoration
) : SplashAdListener() {

    override fun onAdLoaded(info: TPAdInfo, ad: TPBaseAd?) {
        decoration.isLoading = false
        decoration.listener?.onAdLoaded(decoration)
    }

    override fun onAdLoadFailed(error: TPAdError) {
        decoration.isLoading = false
        decoration.listener?.onAdLoadFailed()
    }

    override fun onAdClosed(info: TPAdInfo) {
        decoration.listener?.onAdClosed()
        // Right after the listener hears about the close, a new load starts.
        decoration.load()
    }

    override fun onAdClicked(info: TPAdInfo) { }

    override fun onAdImpression(info: TPAdInfo) { }
}
