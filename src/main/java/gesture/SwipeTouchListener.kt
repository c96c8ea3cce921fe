package gesture

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Hands the touches of the view it is set on to a gesture detector (swipes on the player and
 * queue screens); kind is always 0 and is not read.
 */
class SwipeTouchListener(private val detector: GestureDetector, val kind: Int = 0) : View.OnTouchListener {
    /** Always consumes, so the detector also sees the moves and the lift of a swipe that began here. */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        // Returning true also stops the view's own onTouchEvent, so its click and long-click
        // handling never run.
        return true
    }
}
