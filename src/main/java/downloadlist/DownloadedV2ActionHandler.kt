package downloadlist

import android.app.DownloadManager
import android.content.Context
import app.media.util.AppUtils
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadedFile
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadedV2Activity
import com.evrevo.xtreamplayeranddownloader.downloaded.MoreSavedSheetV2
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * DownloadedV2Activity's callbacks by [kind]: 0 plays the tapped row, 1 opens its sheet (delete or
 * play), 2 shows the loaded interstitial. Rows come as their position in the list.
 */
class DownloadedV2ActionHandler(private val activity: DownloadedV2Activity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> activity.playMedia(activity.loadingData.items[o as Int] as DownloadedFile)
            1 -> {
                val sheet = MoreSavedSheetV2()
                sheet.item = activity.loadingData.items[o as Int] as DownloadedFile
                sheet.onClick = { btn, file ->
                    if (btn.id == R.id.btn_play) {
                        activity.playMedia(file)
                    } else {
                        // Delete: DownloadManager forgets the download and removes its file
                        (activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).remove(file.id)
                    }
                }
                sheet.onDismissed = { activity.loadItems() }
                AppUtils.showDialog(sheet, activity, "mTag")
            }
            else -> {
                val ad = o as InterstitialAd
                if (!activity.isFinishing && !activity.isDestroyed) ad.show(activity)
            }
        }
    }
}
