// Stand-in for the ad SDK's consent/initialisation state: whether the SDK was started, and what to
// run once ads are ready (the splash screen's navigation).
package ads

object LocationCollectConsent {
    @JvmField
    var initialized = false

    @JvmField
    var onAdsReady: (() -> Unit)? = null
}
