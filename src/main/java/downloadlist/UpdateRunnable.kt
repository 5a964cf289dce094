package downloadlist

import android.annotation.SuppressLint
import android.view.View
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadedV2Activity

/**
 * DownloadedV2Activity's refresh while it is in the foreground (kind 0): once a load has finished,
 * its downloads go to the list (the empty view shows when there are none) and the next load
 * starts; then again a second later, so that running downloads show their progress.
 */
class UpdateRunnable(private val activity: DownloadedV2Activity, private val kind: Int) : Runnable {
    @SuppressLint("NotifyDataSetChanged")
    override fun run() {
        when (kind) {
            0 -> {
                if (activity.refreshJob?.isActive != true) {
                    activity.loadingData.items = ArrayList(activity.items)
                    activity.loadingData.notifyDataSetChanged()
                    (activity.binding.includedIconBinding as View).visibility =
                        if (activity.items.isEmpty()) View.VISIBLE else View.GONE
                    activity.loadItems()
                }
                activity.handler.postDelayed(this, 1000)
            }
        }
    }
}
