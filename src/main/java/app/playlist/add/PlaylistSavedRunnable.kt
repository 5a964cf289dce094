package app.playlist.add

import app.media.util.AppUtils
import com.evrevo.xtreamplayeranddownloader.start.Add1StreamActivity
import com.evrevo.xtreamplayeranddownloader.start.AddApiActivity
import com.evrevo.xtreamplayeranddownloader.start.AddUrlActivity
import com.evrevo.xtreamplayeranddownloader.start.MyPlaylistsActivity

/**
 * DispatchRunnable's kinds 27-29 (a playlist form after saving), joined here: that hub is mostly
 * library internals and stays out of the build.
 */
class PlaylistSavedRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            27 -> {
                val activity = target as Add1StreamActivity
                // A playlistId of zero or below opens MyPlaylistsActivity. The activity finishes
                // either way.
                if (activity.playlistId < 1) {
                    AppUtils.openActivity(activity, MyPlaylistsActivity::class.java)
                }
                activity.finish()
            }

            28 -> {
                val activity = target as AddApiActivity
                if (activity.playlistId < 1) {
                    AppUtils.openActivity(activity, MyPlaylistsActivity::class.java)
                }
                activity.finish()
            }

            else -> {
                val activity = target as AddUrlActivity
                if (activity.playlistId < 1) {
                    AppUtils.openActivity(activity, MyPlaylistsActivity::class.java)
                }
                activity.finish()
            }
        }
    }
}
