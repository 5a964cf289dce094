package app.media.util

import android.content.Context

/** Runs a click's action (the catch-up programme download) for the screen behind [context]. */
object ActionLauncher {
    @JvmStatic
    fun launch(context: Context, action: () -> Unit) = action()
}
