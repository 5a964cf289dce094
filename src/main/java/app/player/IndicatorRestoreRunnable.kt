package app.player

import android.widget.ImageView

/**
 * DelayedActionRunnable's mode 0 (the audio-sync dialog's marker shown again after a reset),
 * joined here: that merged class is mostly media3/ExoPlayer internals and stays out of the build.
 */
class IndicatorRestoreRunnable(val target: Any, val mode: Int) : Runnable {
    override fun run() {
        ((target as PlayerOverlayFragment).binding.indicatorImage as ImageView).alpha = 1.0f
    }
}
