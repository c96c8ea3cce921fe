/*
 * Native ad listener that ignores every event except close, which calls load on the host to get a
 * new ad.
 */
package app.ads

import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.TPBaseAd
import com.tradplus.ads.open.nativead.NativeAdListener

class NativeAdRelay(
    val host: NativeAdHost
) : NativeAdListener() {

    /**
     * The host gets no load result through this listener.
     */
    override fun onAdLoaded(info: TPAdInfo, ad: TPBaseAd?) { }

    override fun onAdLoadFailed(error: TPAdError) { }

    override fun onAdClicked(info: TPAdInfo) { /* no-op */ }
    override fun onAdImpression(info: TPAdInfo) { /* no-op */ }
    override fun onAdClosed(info: TPAdInfo) {
        host.load()
    }
    override fun onAdShowFailed(error: TPAdError?, info: TPAdInfo) { /* no-op */ }
}
