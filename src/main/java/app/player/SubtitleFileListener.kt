package app.player

import android.net.Uri
import app.media.util.ChannelUtils
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity
import filepicker.FileSelectionListener
import java.io.File

/**
 * A subtitle file picked for the movie player joins it as a subtitle track: the file-picker
 * branch of app.listeners.DispatchHandler, which waits out of the build on its library branches.
 */
class SubtitleFileListener(private val activity: VionPlayerActivity) : FileSelectionListener {
    override fun onFilesSelected(list: ArrayList<*>) {
        // An empty selection does nothing, and only the first file is used.
        if (list.isNotEmpty()) {
            try {
                activity.mediaPlayer?.addSlave(0, Uri.fromFile(list[0] as File?), true)
            } catch (e: Exception) {
                ChannelUtils.showMessage(activity, "Error....")
            }
        }
    }
}
