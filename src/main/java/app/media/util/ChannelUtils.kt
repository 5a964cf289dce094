package app.media.util

import android.content.Context
import android.widget.Toast

/** Short messages the newer screens show (success, error and plain notices). */
object ChannelUtils {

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

    /** A poster's height in px for the "posterSize" setting (small, normal, large). */
    @JvmStatic
    fun computeHeight(context: Context): Int {
        val dp = when (androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).getString("posterSize", "normal")) {
            "small" -> 150
            "large" -> 220
            else -> 180
        }
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /** A poster's width for [height], at the 5:7 shape the sample poster is loaded in. */
    @JvmStatic
    fun computeWidth(height: Int): Int = height * 5 / 7
}
