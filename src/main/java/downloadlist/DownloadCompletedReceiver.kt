package downloadlist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.adapter.DelayedActivityAction
import app.adapter.DelayedRefreshAction
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadedActivity
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadedV2Activity

/**
 * The download lists' receiver of the downloadcompleted broadcast: kinds 3 (DownloadedActivity)
 * and 4 (DownloadedV2Activity) of app.media.util.MultiReceiver, whose library branches keep it out
 * of the build. The list reloads 1, 3 and 5 s later, so that the finished file shows even when
 * its last write lands late.
 */
class DownloadCompletedReceiver(val target: Any, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != "com.evrevo.xtreamplayeranddownloader.downloadcompleted") return
        when (kind) {
            3 -> (target as DownloadedActivity).run {
                mainHandler.postDelayed(DelayedActivityAction(this, 1), 1000)
                mainHandler.postDelayed(DelayedActivityAction(this, 2), 3000)
                mainHandler.postDelayed(DelayedActivityAction(this, 3), 5000)
            }
            4 -> (target as DownloadedV2Activity).run {
                mainHandler.postDelayed(DelayedRefreshAction(this, 0), 1000)
                mainHandler.postDelayed(DelayedRefreshAction(this, 1), 3000)
                mainHandler.postDelayed(DelayedRefreshAction(this, 2), 5000)
            }
        }
    }
}
