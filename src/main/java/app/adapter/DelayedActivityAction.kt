package app.adapter

import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadedActivity

/** One of the reloads (index 1 to 3, posted 1, 3 and 5 s after a download completed) of the downloads list. */
class DelayedActivityAction(val activity: DownloadedActivity, val index: Int) : Runnable {
    override fun run() {
        if (!activity.isFinishing && !activity.isDestroyed) activity.loadItems()
    }
}
