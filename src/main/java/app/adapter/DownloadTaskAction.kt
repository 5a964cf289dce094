package app.adapter

import android.view.View
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.business.downloader.domain.DownloadInfo
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadedActivity

/**
 * The button tapped in a download's sheet (DownloadTaskDialog) on the downloads list: delete,
 * pause, resume or play the task; the list then shows the change. This is kind 0 of the merged
 * PackClickHandler, which waits out of the build on the playlist-info screen of its kind 3.
 */
class DownloadTaskAction(private val activity: DownloadedActivity) : (View, DownloadInfo) -> Unit {
    override fun invoke(button: View, task: DownloadInfo) {
        val manager = activity.downloadManager
        when (button.id) {
            R.id.btn_delete -> manager.delete(task)
            R.id.btn_pause -> manager.pause(task)
            R.id.btn_resume -> manager.resume(task)
            R.id.btn_play -> activity.playMedia(task)
        }
        // The task changed in place, so the list's diff sees no change: its row is drawn again here.
        activity.inputMapper.notifyItemChanged(activity.inputMapper.oldList.indexOf(task))
        activity.loadItems()
    }
}
