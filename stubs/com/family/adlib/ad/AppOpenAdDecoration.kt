// Stand-in for the ad library's app-open ad: it loads nothing and never shows an ad; load() reports
// "failed" to the listener at once.
package com.family.adlib.ad

import android.app.Application
import callbacks.ProgressAdListener
import config.AdConfigManager

class AppOpenAdDecoration(val application: Application) {
    var config: AdConfigManager? = null
    var listener: ProgressAdListener? = null

    fun load() {
        listener?.onAdFailed()
    }
}
