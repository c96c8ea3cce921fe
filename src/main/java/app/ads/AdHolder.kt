/*
 * Wraps one TradPlus ad: a banner or an interstitial, depending on which constructor was used.
 * Banners are built lazily, loaded, then placed into a container by showIn. Interstitials are
 * built up front with their scenario and listener. show opens an interstitial over the tracked
 * activity, or falls back to MainActivity.
 */
package app.ads

import android.view.ViewGroup
import com.google.android.gms.common.api.internal.M_2
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.tradplus.ads.open.banner.TPBanner
import com.tradplus.ads.open.interstitial.TPInterstitial

class AdHolder : AdController {

    /**
     * 0 means banner and 1 means interstitial. The contents of target and ad depend on it, so
     * every cast below relies on kind matching the constructor.
     */
    val kind: Int
    val target: Any
    val ad: Any

    constructor(activity: MainActivity, adUnitId: String) : super() {
        kind = 0
        target = adUnitId
        ad = lazy { TPBanner(activity) }
    }

    constructor(activity: MainActivity, unitId: String, scenario: String) : super() {
        kind = 1
        target = activity
        ad = TPInterstitial(activity, unitId).apply {
            entryAdScenario(scenario)
            setAdListener(M_2(5, this@AdHolder))
        }
    }

    /**
     * Valid only when kind is 0; for an interstitial holder the cast throws.
     */
    val banner: TPBanner
        get() = (ad as Lazy<TPBanner>).value

    override fun load() {
        when (kind) {
            // A banner that is already ready is not loaded again.
            0 -> if (!banner.isReady) {
                banner.closeAutoShow()
                banner.setAdListener(BannerListener(this))
                banner.loadAd(target as String)
            }

            else -> {
                val i = ad as TPInterstitial
                if (!i.isReady) {
                    i.loadAd()
                }
            }
        }
    }

    override fun showIn(container: ViewGroup) {
        when (kind) {
            0 -> if (banner.isReady) {
                // A view can have only one parent, so the banner is detached from its old parent
                // before addView.
                container.removeAllViews()
                if (banner.parent != null) {
                    (banner.parent as ViewGroup).removeView(banner)
                }
                container.addView(banner)
                banner.showAd()
            }

            else -> {
                // no-op for interstitial
            }
        }
    }

    override fun show() {
        when (kind) {
            1 -> {
                // Prefers the live top activity; an activity that is destroyed or finishing is
                // skipped for the MainActivity given at construction.
                val showHost = ActivityTracker.tracker.value.currentActivity?.takeIf {
                    !it.isDestroyed && !it.isFinishing
                } ?: target as MainActivity

                val i = ad as TPInterstitial
                if (i.isReady) {
                    i.showAd(showHost, null)
                } else {
                    // If the interstitial is not ready, it starts loading but is not shown.
                    load()
                }
            }
        }
    }
}
