// Stand-in for the ad library's app-open ad: it loads nothing and never shows an ad.
package com.family.adlib.ad

import android.app.Application
import config.AdConfigManager

class AppOpenAdDecoration(val application: Application) {
    var config: AdConfigManager? = null
}
