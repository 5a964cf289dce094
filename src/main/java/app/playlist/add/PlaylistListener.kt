/*
 * One function object serves three callbacks. It picks its branch by the type fixed at
 * construction and casts the untyped result to match, so each listener must be built with the type
 * of the callback it is handed to. The long-press branch feeds a deletion back into the type-0
 * branch, which reloads the rows.
 */
package app.playlist.add

import app.media.util.AppUtils
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.database.PlaylistDbHelper
import com.evrevo.xtreamplayeranddownloader.home.MainActivity
import com.evrevo.xtreamplayeranddownloader.start.Add1StreamActivity
import com.evrevo.xtreamplayeranddownloader.start.AddApiActivity
import com.evrevo.xtreamplayeranddownloader.start.AddUrlActivity
import com.evrevo.xtreamplayeranddownloader.start.MorePlaylistsSheet
import com.evrevo.xtreamplayeranddownloader.start.MyPlaylistsActivity

/**
 * The playlists list's callbacks: type 0 gets the stored playlists, 1 a tapped row (it becomes the
 * current playlist and the main screen opens), any other type a long-pressed row (the edit/delete
 * sheet).
 */
class PlaylistListener(
    private val activity: MyPlaylistsActivity,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (type) {
            0 -> {
                val adapter = activity.playlistAdapter
                // The result is copied into a new list before it replaces the adapter's rows. The
                // full redraw after it is needed because no per-row change is reported.
                adapter.items = ArrayList(result as List<Any>)
                adapter.notifyDataSetChanged()
            }
            1 -> PlaylistDbHelper.login(activity, result as Playlist) {
                // login answers on the IO thread.
                activity.runOnUiThread {
                    AppUtils.openActivity(activity, MainActivity::class.java)
                    activity.finish()
                }
            }
            else -> {
                val sheet = MorePlaylistsSheet()
                sheet.item = result as Playlist
                // Playlist type 1 opens the Xtream form, 2 the M3U URL form and any other type the
                // single-stream form; the playlist's id goes along under the key "id".
                sheet.onEdit = { playlist ->
                    val form = when (playlist.type) {
                        1 -> AddApiActivity::class.java
                        2 -> AddUrlActivity::class.java
                        else -> Add1StreamActivity::class.java
                    }
                    AppUtils.openActivity(activity, form, "id" to playlist.id)
                }
                sheet.onDelete = { playlist ->
                    PlaylistDbHelper.deletePlaylist(activity, playlist) {
                        // Once the delete finishes, a fresh type-0 listener reloads the stored
                        // playlists, so the removed row leaves the list.
                        PlaylistDbHelper.getPlaylists(activity, PlaylistListener(activity, 0))
                    }
                }
                sheet.show(activity.supportFragmentManager, "MorePlaylistsSheet")
            }
        }
    }
}
