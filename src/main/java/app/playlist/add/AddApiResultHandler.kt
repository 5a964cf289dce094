/*
 * Callback that applies a result to the API add screen according to its type. Type 0 fills the
 * four login fields from a Playlist and relabels the header button with the edit1 string; any
 * other type stores the list in activity.entries.
 */
package app.playlist.add

import android.widget.Button
import android.widget.EditText
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.start.AddApiActivity

internal class AddApiResultHandler(
    private val activity: AddApiActivity,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (type) {
            0 -> {
                // A result of another type, or null, makes this cast throw.
                val playlist = result as Playlist
                with(activity.binding) {
                    (routeButton as EditText).setText(playlist.name)
                    (footerText as EditText).setText(playlist.username)
                    (progressBar as EditText).setText(playlist.password)
                    (iconView as EditText).setText(playlist.host)
                }
                (activity.binding.headerLayout as Button).setText(activity.getString(R.string.edit1))
            }
            else -> {
                val entries = result as List<*>
                activity.entries = entries
            }
        }
    }
}
