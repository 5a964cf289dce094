/*
 * Hides the API screen's container view by setting it to GONE; a null container is skipped.
 */
package app.playlist.add

import android.view.View
import com.evrevo.xtreamplayeranddownloader.start.AddApiActivity

internal class AddApiHideProgressContinuation(
    private val activity: AddApiActivity
) {
    fun run() { activity.binding.container?.visibility = View.GONE }
}
