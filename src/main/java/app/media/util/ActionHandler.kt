package app.media.util

import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.start.Add1StreamActivity

/**
 * Result callbacks by [kind]; [target] is cast to the screen that kind expects. Kind 15 fills the
 * single-stream form with the playlist being edited.
 */
class ActionHandler(val target: Any, val kind: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            15 -> {
                val activity = target as Add1StreamActivity
                val playlist = result as Playlist
                activity.binding.nameInput.setText(playlist.name)
                activity.binding.urlInput.setText(playlist.url)
                activity.binding.actionButton.setText(activity.getString(R.string.edit1))
            }
        }
    }
}
