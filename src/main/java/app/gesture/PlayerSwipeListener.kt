/*
 * Turns fling gestures from a GestureDetector into player navigation and playback commands. In
 * mode 0, a mostly vertical downward fling closes the host activity with a slide-down transition.
 * In any other mode, a mostly horizontal fling skips to the previous or next track through
 * PlayerQueue.service, and an upward fling opens PlayerActivity with a slide-up transition. A
 * fling only counts when the dominant axis travels more than 100 pixels at more than 100 pixels
 * per second, and returning true tells the detector the fling was consumed.
 */
package app.gesture

import android.content.Intent
import android.view.GestureDetector
import android.view.MotionEvent
import app.lifecycle.PlayerQueue
import com.lorrotro.playmusic.musicapp.screen.base.BaseActivity2
import com.lorrotro.playmusic.musicapp.screen.player.PlayerActivity
import kotlin.math.abs

class PlayerSwipeListener(
    private val activity: BaseActivity2<*>,
    private val mode: Int = 0
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Both thresholds are raw pixels and pixels per second, so they are not scaled for screen
     * density.
     */
    private val minSwipeDistance = 100
    private val minSwipeVelocity = 100

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Mode 0 handles closing the full player; every other mode value takes the mini-player
        // branch below.
        return if (mode == 0) {
            println("SwipeGestureListener - onFLing: $velocityY");
            try {
                // A null start event makes the !! throw, which the catch turns into false.
                val distanceX: Float = e2.x - e1!!.x
                val distanceY: Float = e2.y - e1.y

                // Ties go to the vertical axis; for example dx=30, dy=150, velocityY=800 passes
                // and, being downward, finishes the activity.
                if (abs(distanceX) <= abs(distanceY) && abs(distanceY) > minSwipeDistance
                    && Math.abs(velocityY) > minSwipeVelocity) {
                    if (distanceY > 0) {
                        activity.finish()
                        activity.overridePendingTransition(com.lorrotro.playmusic.musicapp.R.anim.stay,com.lorrotro.playmusic.musicapp.R.anim.slide_down)
                    }
                    // Upward vertical flings also return true here, so they are consumed even
                    // though nothing happens.
                    return true
                }
                false
            } catch (e: Exception) {
                e.printStackTrace()
                println("SwipeGestureListener: $Unit")
                false
            }
        } else {
            try {
                val distanceY: Float = e2.y - e1!!.y
                val distanceX: Float = e2.x - e1.x
                val adx = abs(distanceX)
                val ady = abs(distanceY)

                // Strict comparison means a perfectly diagonal fling is judged on the vertical
                // branch.
                if (adx > ady) {
                    if (abs(distanceX) > minSwipeDistance && abs(velocityX) > minSwipeVelocity) {
                        // A rightward fling (positive dx) plays the previous track and a leftward
                        // one plays the next.
                        if (distanceX > 0) {
                            try {
                                // If the service is null the call is skipped, but the fling is
                                // still reported as consumed.
                                PlayerQueue.service?.playPrevious()
                                return true
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                return true
                            }
                        } else {
                            try {
                                PlayerQueue.service?.playNext(true)
                                return true
                            } catch (e: Exception) {
                                e.printStackTrace()
                                return true
                            }
                        }
                    }
                } else {
                    if (abs(distanceY) > minSwipeDistance && abs(velocityY) > minSwipeVelocity) {
                        // Screen y grows downward, so a zero or negative distanceY is an upward
                        // fling, which opens the full player.
                        if (distanceY <= 0) {
                            activity.startActivity(Intent(activity, PlayerActivity::class.java))
                            activity.overridePendingTransition(com.lorrotro.playmusic.musicapp.R.anim.slide_up,com.lorrotro.playmusic.musicapp.R.anim.stay_still)
                        }
                        // Downward flings pass the thresholds and return true without any action.
                        return true
                    }
                }
                false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

}
