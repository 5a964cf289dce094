package detail

import android.content.Intent
import android.net.Uri
import android.view.View
import app.player.PlayerLauncher
import com.evrevo.xtreamplayeranddownloader.chromecast.CastUtils
import com.evrevo.xtreamplayeranddownloader.chromecast.CastUtils.Companion.isConnected
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadersSheet
import com.evrevo.xtreamplayeranddownloader.infos.M3UItemInfoActivity
import com.evrevo.xtreamplayeranddownloader.justShow
import com.google.android.gms.cast.framework.CastContext

/**
 * The M3U item page's buttons: 0 plays the item (on a connected Cast device, in the chosen player,
 * or in the built-in one), 1 offers the downloaders, 2 goes back.
 */
class ItemActionListener(val activity: M3UItemInfoActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = activity.item
        val url = item.itemUrl?.trim() ?: ""
        when (action) {
            0 -> {
                if (CastContext.getSharedInstance().isConnected()) {
                    if (item.type == 1) CastUtils.watchOnChromeCast(activity, item.toMediaInfo())
                    else CastUtils.watchLiveOnChromeCast(activity, item)
                    return
                }
                val prefs = activity.prefs()
                // Movies go to the movies player, live items to the live TV player; the app's own
                // package is the built-in player, and a missing external one falls back to it.
                val pkg = if (item.type == 1) prefs.moviesPlayerPackage else prefs.tvsPlayerPackage
                if (pkg == "com.evrevo.xtreamplayeranddownloader") {
                    PlayerLauncher.launchStream(activity, item.itemName, url)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(Uri.parse(url), "video/*")
                    intent.putExtra(Intent.EXTRA_TITLE, item.itemName)
                    intent.setPackage(pkg)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    try {
                        activity.startActivity(intent)
                    } catch (t: Throwable) {
                        PlayerLauncher.launchStream(activity, item.itemName, url)
                    }
                }
            }
            1 -> DownloadersSheet(url, item.itemName ?: "").justShow(activity)
            else -> activity.onBackPressed()
        }
    }
}
