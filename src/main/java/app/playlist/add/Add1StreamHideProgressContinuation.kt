/*
 * Hides the activity's container view by setting it to GONE; a null container is skipped.
 */
package app.playlist.add

import android.view.View
import com.evrevo.xtreamplayeranddownloader.start.Add1StreamActivity

internal class Add1StreamHideProgressContinuation(
    private val activity: Add1StreamActivity
) {
    fun run() { activity.binding.container?.visibility = View.GONE }
}
