/*
 * Keeps a reference to the activity that was most recently created, started or resumed, by acting
 * as the app's lifecycle callbacks, and clears it only when that same instance is destroyed.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker : Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * One shared instance, built the first time value is read; it gets callbacks only after it
         * is registered with the Application.
         */
        val tracker: Lazy<ActivityTracker> = lazy { ActivityTracker() }
        var initialized = false
    }

    /**
     * Null before the first callback and after the tracked activity is destroyed. Pausing or
     * stopping leaves it set.
     */
    var currentActivity: Activity? = null

    override fun onActivityResumed(activity: Activity) { currentActivity = activity }
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { currentActivity = activity }
    override fun onActivityStarted(activity: Activity) { currentActivity = activity }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Only the destroyed instance itself clears the reference, not an older one of its class.
        if (currentActivity === activity) currentActivity = null
    }
}
