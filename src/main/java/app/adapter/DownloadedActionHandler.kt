/*
 * Turns one callback slot into a download-screen action chosen by kind at construction: refreshing
 * the screen, stopping a DownloadTask and re-running the queue, playback, an options dialog, or
 * showing an interstitial ad. The argument's expected type depends on kind, and a mismatch throws
 * ClassCastException at the cast.
 */
package app.adapter

import app.media.util.AppUtils
import app.model.DownloadTask
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadedActivity
import com.google.android.gms.ads.interstitial.InterstitialAd

class DownloadedActionHandler(
    private val activity: DownloadedActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        val p = o

        when (kind) {
            0 -> {
                activity.refreshState()
                return Unit
            }

            1 -> {
                val item = p as DownloadTask
                val manager = activity.downloadManager
                // Ignore repeated requests within 500 ms of the previous one
                if (System.currentTimeMillis() - manager.lastActionTime > 500L) {
                    // The timestamp is set before the work and the check is strictly greater than
                    // 500, so after an action at 1000 ms a call at 1500 is ignored and one at 1600
                    // proceeds.
                    manager.lastActionTime = System.currentTimeMillis()
                    item.status = 4
                    manager.activeDownloads.remove(item.id)
                    manager.repository.update(item)
                    manager.processQueue()
                }
                return Unit
            }

            2 -> {
                val item = p as DownloadTask
                activity.playMedia(item)
                return Unit
            }

            3 -> {
                val viewItem = p as DownloadTask
                val dial = DownloadTaskDialog()
                dial.item = viewItem
                dial.onClick = DownloadTaskAction(activity)
                AppUtils.showDialog(dial, activity, "mTag")
                return Unit
            }

            else -> {
                val ad = p as InterstitialAd
                if (!activity.isFinishing && !activity.isDestroyed) ad.show(activity)
                return Unit
            }
        }
    }
}
