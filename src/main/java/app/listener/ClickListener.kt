package app.listener

import android.view.View
import android.webkit.URLUtil
import android.widget.EditText
import app.media.util.AppUtils
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.start.Add1StreamActivity
import com.evrevo.xtreamplayeranddownloader.start.AddApiActivity
import com.evrevo.xtreamplayeranddownloader.start.AddUrlActivity
import com.evrevo.xtreamplayeranddownloader.start.LoginOptionsActivity
import com.evrevo.xtreamplayeranddownloader.start.MyPlaylistsActivity

/**
 * One click listener for many screens; [kind] picks the branch and [target] is cast to the screen
 * that branch expects.
 */
class ClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // Single stream: name and stream URL.
            25 -> {
                val activity = target as Add1StreamActivity
                val name = readRequired(activity.binding.nameInput) ?: return
                val url = readRequired(activity.binding.inputField) ?: return
                if (!URLUtil.isValidUrl(url)) {
                    Add1StreamActivity.showInputError(activity)
                    return
                }
                activity.savePlaylist(Playlist(idFor(activity.playlistId), name, "", "", "", url, 3, isCurrent(activity.playlistId)))
            }
            // Xtream account: name, user, password and host, all required.
            26 -> {
                val activity = target as AddApiActivity
                val binding = activity.binding
                val name = readRequired(binding.routeButton as EditText) ?: return
                val user = readRequired(binding.footerText as EditText) ?: return
                val pass = readRequired(binding.progressBar as EditText) ?: return
                val host = readRequired(binding.iconView as EditText) ?: return
                activity.savePlaylist(Playlist(idFor(activity.playlistId), name, user, pass, host, "", 1, isCurrent(activity.playlistId)))
            }
            // M3U URL: name and playlist URL.
            27 -> {
                val activity = target as AddUrlActivity
                val name = readRequired(activity.binding.nameInput) ?: return
                val url = readRequired(activity.binding.inputField) ?: return
                if (!URLUtil.isValidUrl(url)) {
                    AddUrlActivity.showInputError(activity)
                    return
                }
                activity.savePlaylist(Playlist(idFor(activity.playlistId), name, "", "", "", url, 2, isCurrent(activity.playlistId)))
            }
            // The playlists list's add button: the ways to add one.
            29 -> AppUtils.openActivity(target as MyPlaylistsActivity, LoginOptionsActivity::class.java, "launchedFromPlaylists" to true)
        }
    }

    /** The trimmed text, or null after marking the field when it is empty. */
    private fun readRequired(field: EditText): String? {
        val text = field.text.toString().trim()
        if (text.isEmpty()) {
            field.error = field.context.getString(R.string.error_field_required)
            field.requestFocus()
            return null
        }
        return text
    }

    /** Id 0 stores a new playlist; an edited one keeps its id. */
    private fun idFor(playlistId: Int) = if (playlistId > 0) playlistId else 0

    /** An edited playlist that is the current one stays current. */
    private fun isCurrent(playlistId: Int) = playlistId > 0 && App.playlist?.id == playlistId
}
