// Stand-in for the ad SDK's banner refresher: there is never a banner, so refresh does nothing.
package ads

class BannerHelper {
    fun refresh() {}
}
