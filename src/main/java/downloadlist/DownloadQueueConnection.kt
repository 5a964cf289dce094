package downloadlist

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.adapter.DownloadedActionHandler
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadedActivity

/**
 * DownloadedActivity's link to DownloadQueueService. Once bound, the download the screen was
 * opened for (the url and name of the downloaders sheet) is queued, and every poll of the service
 * refreshes the list (DownloadedActionHandler kind 0).
 */
class DownloadQueueConnection(val activity: DownloadedActivity) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val service = (binder as? ServiceBinder)?.service ?: return
        activity.queueService = service
        val url = activity.pendingUrl
        if (url != null) {
            // Queued once: a later resume binds again without it
            activity.pendingUrl = null
            service.downloadManager.addDownload(url, activity.pendingName ?: "download")
            activity.loadItems()
        }
        service.running.removeObservers(activity)
        service.running.observe(activity) { DownloadedActionHandler(activity, 0).invoke(it) }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        activity.queueService = null
    }
}
