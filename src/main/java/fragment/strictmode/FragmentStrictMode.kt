/*
 * Reports fragment reuse. reportReuse builds a FragmentReuseViolation and logs it under the
 * FragmentManager tag when debug logging is on, then calls getPolicy for the fragment. getPolicy
 * walks from the fragment up through its parents and returns the one default policy, built from an
 * empty builder.
 */
package fragment.strictmode

import android.util.Log
import androidx.fragment.app.strictmode.FragmentStrictMode.Policy as FragmentStrictModePolicy
import androidx.fragment.app.Fragment

object FragmentStrictMode {
    val defaultPolicy: FragmentStrictModePolicy = FragmentStrictModePolicy.Builder().build()
        get() = field

    /**
     * Returns defaultPolicy for any fragment or null; the walk ends at a fragment with no parent.
     */
    fun getPolicy(fragment: Fragment?): FragmentStrictModePolicy {
        var declaringFragment: Fragment? = fragment
        while (declaringFragment != null) {
            if (declaringFragment.isAdded) {
                val parentFragmentManager = declaringFragment.parentFragmentManager
            }
            declaringFragment = declaringFragment.parentFragment
        }
        return defaultPolicy
    }

    fun logViolation(violation: FragmentViolation) {
        // Violations are logged only when debug logging is enabled for
        // the "FragmentManager" tag.
        if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
            // The violation is passed as the throwable, so its stack trace is logged with the
            // message.
            Log.d(
                "FragmentManager",
                ("StrictMode violation in " + violation.fragment.javaClass.name),
                violation
            )
        }
    }

    fun reportReuse(fragment: Fragment, previousFragmentId: String) {
        logViolation(FragmentReuseViolation(fragment, previousFragmentId))
        getPolicy(fragment)
    }
}
