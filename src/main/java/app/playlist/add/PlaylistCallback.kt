package app.playlist.add

import app.media.util.AppUtils
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.database.PlaylistDbHelper
import com.evrevo.xtreamplayeranddownloader.home.MainActivity
import com.evrevo.xtreamplayeranddownloader.start.LoginOptionsActivity
import com.evrevo.xtreamplayeranddownloader.start.MyPlaylistsActivity
import com.evrevo.xtreamplayeranddownloader.start.SpActivity

/**
 * Routes the launch screen on the current playlist (type 0): with one, it becomes App.playlist and
 * the main screen opens; without one, the playlist list opens, or the ways to add one when there
 * are no playlists at all. The launch screen finishes either way.
 */
internal class PlaylistCallback(
    private val activity: SpActivity,
    private val type: Int
) : (Playlist?) -> Unit {
    override fun invoke(playlist: Playlist?) {
        if (playlist != null) {
            App.playlist = playlist
            AppUtils.openActivity(activity, MainActivity::class.java)
            activity.finish()
            return
        }
        PlaylistDbHelper.getPlaylists(activity) { playlists ->
            val next = if (playlists.isEmpty()) LoginOptionsActivity::class.java else MyPlaylistsActivity::class.java
            AppUtils.openActivity(activity, next)
            activity.finish()
        }
    }
}
