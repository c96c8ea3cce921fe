// Stand-in for the ad SDK's registry of ad units by unit id. Each registered unit is a plain
// AdController stand-in that never shows an ad.
package ads

import android.app.Activity
import app.ads.AdController

object AdRegistry {
    @JvmField
    val ads = HashMap<String, AdController>()

    @JvmStatic
    fun register(activity: Activity, type: Int, id: String, extra: String) {
        ads.getOrPut(id) { AdController(id, type) }
    }
}
