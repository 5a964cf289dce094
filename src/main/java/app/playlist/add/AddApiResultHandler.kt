package app.playlist.add

import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.start.AddApiActivity

internal class AddApiResultHandler(
    private val activity: AddApiActivity,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Type 0 expects a Playlist and fills the form for editing. Any other type expects a List.
        // A mismatched result throws ClassCastException.
        when (type) {
            0 -> {
                val playlist = result as Playlist
                with(activity.binding) {
                    routeButton.setText(playlist.name)
                    footerText.setText(playlist.username)
                    progressBar.setText(playlist.password)
                    iconView.setText(playlist.host)
                }
                activity.binding.headerLayout.setText(activity.getString(R.string.edit1))
            }
            else -> {
                val entries = result as List<*>
                activity.entries = entries
            }
        }
    }
}
