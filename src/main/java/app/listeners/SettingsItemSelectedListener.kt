/*
 * Saves the chosen spinner value under a preference key picked by kind. The value is read from
 * values at the selected position, so the array must match the spinner's items entry for entry.
 * Kind 0 also redraws a sample poster so the new size shows at once.
 */
package app.listeners

import com.bumptech.glide.Glide
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.settings.SettingsActivity
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import app.media.util.ChannelUtils

class SettingsItemSelectedListener(
    private val activity: SettingsActivity,
    private val values: Array<String>,
    private val kind: Int,
) : BaseItemSelectedListener() {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                activity.preferenceStore.prefs.edit().putString("posterSize", values[position]).apply()
                // Refresh the sample poster so the chosen size can be previewed
                activity.binding.content.poster.scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(activity).load(R.drawable.dummy).override(500, 700).centerCrop().into(activity.binding.content.poster)
                activity.binding.content.title.text = "Sample Title"
                // Height is computed first and width is derived from it, then the layout params
                // are reassigned so the view lays out again at the new size.
                val height = ChannelUtils.computeHeight(activity)
                val width = ChannelUtils.computeWidth(height)
                activity.binding.content.poster.layoutParams = activity.binding.content.poster.layoutParams.apply { this.height = height; this.width = width }
            }
            1 -> activity.preferenceStore.prefs.edit().putString("timeShiftHours", values[position]).apply()
            2 -> activity.preferenceStore.prefs.edit().putString("timeShiftMinutes", values[position]).apply()
            else -> activity.preferenceStore.prefs.edit().putInt("epgLimit", values[position].toInt()).apply()
        }
    }
}
