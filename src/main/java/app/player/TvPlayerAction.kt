/*
 * Bundles several player actions behind one function with no arguments, chosen by the id given at
 * construction. Ids zero and one return Runnables that wrap ids three and two. They are cached by
 * key in runnableCache, so each call returns the same instance. Id two plays the typed channel
 * number in the background, id three hides the overlay, and any other id opens the audio sync
 * popup for the current stream.
 */
package app.player

import androidx.lifecycle.lifecycleScope
import com.evrevo.xtreamplayeranddownloader.vionPlayer.AudioSyncPopup
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TvPlayerAction(
    private val activity: TVPlayerLayout1Activity,
    private val actionId: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (actionId) {
            0 -> {
                val hideAction = TvPlayerAction(activity, 3)
                return activity.runnableCache.getOrPut("hideController") {
                    Runnable { hideAction() }
                } as Runnable
            }
            1 -> {
                val selectAction = TvPlayerAction(activity, 2)
                return activity.runnableCache.getOrPut("selectChannel") {
                    Runnable { selectAction() }
                } as Runnable
            }
            2 -> {
                val channelInput = activity.channelInput
                // The channel input is captured before the launch, and the clear on the next line
                // runs without waiting for the job.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    PlayChannelByNumberJob(activity, channelInput)
                }
                activity.clearChannelInput()
            }
            3 -> {
                activity.hideOverlay()
                activity.inputPending = false
            }
            else -> {
                val m = activity.currentStream ?: return Unit
                val url = activity.getStreamUrl(m)
                // A url of "0" from getStreamUrl counts as unusable, so no popup is shown.
                if (url == "0") return Unit
                val dlg = AudioSyncPopup()
                dlg.setPlayer(activity.mediaPlayer, url, activity.preferenceStore())
                dlg.show(activity.supportFragmentManager, "3")
            }
        }
        return Unit
    }
}
