/*
 * Thin top-level wrappers, each calling one Android framework member for accessibility, velocity
 * tracking, fling limits, back gestures or text line height and returning its result unchanged. No
 * platform level is checked here, so callers must make sure the running framework has the member
 * before calling.
 */
package app.compat

import android.graphics.Rect
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import android.window.BackEvent

fun getScrollInDirectionAction(): AccessibilityNodeInfo.AccessibilityAction {
    return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION
}

fun getAxisVelocity(tracker: VelocityTracker, axis: Int): Float {
    return tracker.getAxisVelocity(axis)
}

fun getBoundsInWindow(info: AccessibilityNodeInfo, rect: Rect) {
    info.getBoundsInWindow(rect)
}

fun getContainerTitle(info: AccessibilityNodeInfo): CharSequence? {
    return info.containerTitle
}

/**
 * Parameters arrive as deviceId, source, axis, but the framework call takes device id, axis,
 * source, so the last two swap here; callers must follow this wrapper's order.
 */
fun getMaxFlingVelocity(configuration: ViewConfiguration, deviceId: Int, source: Int, axis: Int): Int {
    return configuration.getScaledMaximumFlingVelocity(deviceId, axis, source)
}

/**
 * Same argument reordering as getMaxFlingVelocity.
 */
fun getMinFlingVelocity(configuration: ViewConfiguration, deviceId: Int, source: Int, axis: Int): Int {
    return configuration.getScaledMinimumFlingVelocity(deviceId, axis, source)
}

fun isDataSensitive(info: AccessibilityNodeInfo): Boolean {
    return info.isAccessibilityDataSensitive
}

/**
 * The framework reports gesture progress as a fraction from 0 to 1.
 */
fun getBackProgress(backEvent: BackEvent): Float {
    return backEvent.progress
}

/**
 * unit is a TypedValue complex unit such as COMPLEX_UNIT_SP, and size is measured in that unit.
 */
fun setLineHeightForUnit(view: TextView, unit: Int, size: Float) {
    view.setLineHeight(unit, size)
}

fun getBackSwipeEdge(backEvent: BackEvent): Int {
    return backEvent.swipeEdge
}

fun getBackTouchX(backEvent: BackEvent): Float {
    return backEvent.touchX
}

fun getBackTouchY(backEvent: BackEvent): Float {
    return backEvent.touchY
}
