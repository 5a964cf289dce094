/*
 * Turns touches on a view into swipe-left, swipe-right and double-tap callbacks: onTouch feeds
 * each event to a GestureDetector whose listener tests flings against distance and speed
 * thresholds and calls open hooks for subclasses to override.
 */
package com.evrevo.xtreamplayeranddownloader.infos

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * A touch listener that detects horizontal swipe gestures.
 */
open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {
    private val gestureDetector: GestureDetector = GestureDetector(context, GestureListener())

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The detector's result is returned; onDown returning true means the touch-down is
        // consumed, so the rest of the gesture arrives.
        return gestureDetector.onTouchEvent(event)
    }

    open fun onSwipeRight() {}
    open fun onSwipeLeft() {}
    open fun onDoubleClick(e: MotionEvent): Boolean = false


    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // Must return true to ensure the gesture detection continues
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // The default hook returns false, leaving the double tap unhandled.
            return onDoubleClick(e)
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            if (e1 == null) return false
            val diffX = e2.x - e1.x
            val diffY = e2.y - e1.y

            // Check for a horizontal swipe
            if (abs(diffX) > abs(diffY) && abs(diffX) > SWIPE_DISTANCE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                if (diffX > 0) {
                    onSwipeRight()
                } else {
                    onSwipeLeft()
                }
                return true
            }
            return false
        }
    }

    companion object {
        private const val SWIPE_DISTANCE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
