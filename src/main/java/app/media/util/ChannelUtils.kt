package app.media.util

import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup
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
    fun showToast(context: Context, message: CharSequence) = showMessage(context, message)

    /** A poster cell of the compact grid (R.layout.item_poster). */
    @JvmStatic
    fun createCompactGridHolder(parent: android.view.ViewGroup) =
        CompactGridHolder(app.binding.SeriesItemBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false))

    @JvmStatic
    fun showSuccess(context: Context, message: CharSequence) = showMessage(context, message)

    @JvmStatic
    fun showNotice(context: Context, message: CharSequence) = showMessage(context, message)

    @JvmStatic
    fun showError(context: Context, message: CharSequence) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    // ---- Posters of the category rows and grids

    @JvmStatic
    fun createGridHolder(parent: ViewGroup) = SeriesGridHolder.create(parent)

    @JvmStatic
    fun createListHolder(parent: ViewGroup) = SeriesListHolder.create(parent)

    /** Width in dp of a grid cell (item_series: a 110dp poster and 4dp padding on each side). */
    @JvmStatic
    fun getItemWidth(context: Context, prefs: PreferenceStore): Int = 118

    /** The series grid's name for [getItemWidth]. */
    @JvmStatic
    fun gridSpan(context: Context, prefs: PreferenceStore): Int = getItemWidth(context, prefs)

    @JvmStatic
    fun toPixels(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /** The series grid's name for [toPixels]. */
    @JvmStatic
    fun columnWidth(span: Int): Int = toPixels(span)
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
