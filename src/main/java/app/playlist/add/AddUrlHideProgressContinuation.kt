package app.playlist.add

import android.view.View
import com.evrevo.xtreamplayeranddownloader.start.AddUrlActivity

internal class AddUrlHideProgressContinuation(
    private val activity: AddUrlActivity
) {
    /**
     * Does nothing when the binding has no container view.
     */
    fun run() { activity.binding.container?.visibility = View.GONE }
}
