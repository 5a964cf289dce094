package app.adapter

import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadedV2Activity

/** One of the reloads (index 0 to 2, posted 1, 3 and 5 s after a download completed) of the downloader-2 list. */
class DelayedRefreshAction(val activity: DownloadedV2Activity, val index: Int) : Runnable {
    override fun run() {
        if (!activity.isFinishing && !activity.isDestroyed) activity.loadItems()
    }
}
