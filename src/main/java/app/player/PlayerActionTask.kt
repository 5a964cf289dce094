/*
 * Runs one of several player actions on TVPlayerLayout2Activity, picked by the run code given at
 * construction. Code 0 resumes playback if a player exists. Code 1 hides the controls and the
 * extra view and hides the system bars. Code 2 starts a channel search on the IO dispatcher with
 * the overlay text, then hides the overlay. Code 3 or any other code only hides the controls.
 */
package app.player

import android.view.View
import app.media.util.AppUtils
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayerActionTask(
    val activity: TVPlayerLayout2Activity,
    val run: Int
) : Runnable {
    override fun run() {
        when (run) {
            0 -> {
                activity.mediaPlayer?.play()
                return
            }

            3 -> {
                activity.hideControls()
                return
            }

            1 -> {
                activity.hideControls()
                (activity.binding.includedIconBinding.extraData as View).visibility = View.GONE
                activity.pendingClick = false
                AppUtils.hideSystemBars(
                    activity,
                    activity.binding.videoLayout
                )
                return
            }

            2 -> {
                // Read before hideOverlay is called, so the search gets the text shown at that
                // moment.
                val overlayText = activity.overlayText
                CoroutineScope(Dispatchers.IO).launch {
                    FindChannelCoroutine(
                        activity,
                        overlayText
                    ).run()
                }
                activity.hideOverlay()
            }

            else -> {
                activity.hideControls()
                return
            }
        }
    }
}
