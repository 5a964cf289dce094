/*
 * Hides the player's controls. With type 0 it also collapses the extra-data panel, clears the
 * pending-controls flag and re-attaches the video layout. Any other type only hides the controls.
 */
package app.player

import android.view.View
import android.widget.RelativeLayout
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity
import app.media.util.AppUtils

class HideControlsRunnable(private val activity: VionPlayerActivity, private val type: Int) :
    Runnable {
    override fun run() {
        when (type) {
            0 -> {
                activity.hideControls()
                val expandControlsLayout = activity.binding.includedIconBinding.extraData as RelativeLayout
                expandControlsLayout.visibility = View.GONE
                activity.isControlsPending = false
                AppUtils.attachVideoLayout(activity, activity.binding.videoLayout)
            }

            else -> activity.hideControls()
        }
    }
}
