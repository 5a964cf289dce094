/*
 * Turns gestures on a fullscreen image into calls on the handler's activity. A double tap toggles
 * zoom, and a mostly horizontal fling moves to the previous or next image.
 */
package app.detail

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

class FullscreenGestureListener(private val touchHandler: ImageTouchHandler) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        touchHandler.activity.toggleZoom()
        return true
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Without a start event there is no distance to measure, so the fling is not consumed.
        if (e1 == null) return false
        val diffX = e2.x - e1.x
        val diffY = e2.y - e1.y

        // The fling counts only if it is more horizontal than vertical, covers over 100 px and is
        // faster than 100 px/s. For example, diffX -150, diffY 40 and velocityX -800 gives
        // showNext.
        if (abs(diffX) > abs(diffY) && abs(diffX) > 100 && abs(velocityX) > 100) {
            if (diffX > 0) {
                // Swipe right - previous image
                touchHandler.activity.showPrevious()
            } else {
                // Swipe left - next image
                touchHandler.activity.showNext()
            }
            return true
        }
        return false
    }

    /**
     * GestureDetector reports later flings and double taps only when the down event is consumed,
     * so this must return true.
     */
    override fun onDown(e: MotionEvent): Boolean = true
}
