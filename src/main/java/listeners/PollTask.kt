package listeners

import android.app.Notification
import androidx.core.app.NotificationCompat
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadQueueService

/**
 * Periodic tasks by [kind]. Kind 29 is DownloadQueueService's poll: it tells the bound list
 * whether downloads are running (the list reloads on each tick), shows their count in the
 * downloads notification, and polls again a second later.
 */
class PollTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            29 -> {
                val service = target as DownloadQueueService
                val running = service.downloadManager.activeDownloads.size
                service.running.value = running > 0
                if (running > 0) {
                    val notification: Notification = NotificationCompat.Builder(service, App.CHANNEL_DOWNLOADS)
                        .setSmallIcon(R.drawable.logo_white)
                        .setContentTitle(service.getString(R.string.downloads))
                        .setContentText(running.toString())
                        .setOngoing(true)
                        .build()
                    service.notificationManager?.notify(NOTIFICATION_ID, notification)
                } else {
                    service.notificationManager?.cancel(NOTIFICATION_ID)
                }
                service.schedulePoll()
            }
        }
    }

    companion object {
        const val NOTIFICATION_ID = 29
    }
}
