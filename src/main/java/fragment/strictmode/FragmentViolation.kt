/*
 * Base exception for fragment violations, carrying the offending fragment and a message.
 */
package fragment.strictmode

import androidx.fragment.app.Fragment

abstract class FragmentViolation(
    val fragment: Fragment,
    message: String,
) : RuntimeException(message)
