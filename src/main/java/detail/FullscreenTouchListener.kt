package detail

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.detail.FullscreenGestureListener
import com.evrevo.xtreamplayeranddownloader.infos.FullscreenImageActivity

/** The full-screen image's touches: double tap zooms, a horizontal fling moves to the next or previous image. */
class FullscreenTouchListener(val activity: FullscreenImageActivity) : View.OnTouchListener {
    private val detector = GestureDetector(activity, FullscreenGestureListener(this))

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
