/*
 * Callback that applies a result to the URL add screen by type. Type 0 copies a Playlist's name
 * and URL into the inputs and relabels the action button with edit1; any other type stores the
 * list in activity.entries.
 */
package app.playlist.add

import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.start.AddUrlActivity

internal class AddUrlResultHandler(
    private val activity: AddUrlActivity,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (type) {
            0 -> {
                val playlist = result as Playlist
                activity.binding.nameInput.setText(playlist.name)
                activity.binding.urlInput.setText(playlist.url)
                activity.binding.actionButton.setText(activity.getString(R.string.edit1))
            }
            else -> {
                val entries = result as List<*>
                activity.entries = entries
            }
        }
    }
}
