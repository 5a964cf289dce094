package app.media.util

import android.content.Context
import android.widget.Toast

/** Short messages the newer screens show (success, error and plain notices). */
object ChannelUtils {

    /** The media helpers (subtitle loading, formatting), reached from the player's tasks. */
    val mediaUtils = MediaUtils

    @JvmStatic
    fun showMessage(context: Context, message: CharSequence) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showSuccess(context: Context, message: CharSequence) = showMessage(context, message)

    @JvmStatic
    fun showNotice(context: Context, message: CharSequence) = showMessage(context, message)

    @JvmStatic
    fun showError(context: Context, message: CharSequence) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
