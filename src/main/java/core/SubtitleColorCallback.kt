package core

import android.graphics.Color
import android.view.View
import com.evrevo.xtreamplayeranddownloader.SubtitlesSettingsActivity

/**
 * Binds a swatch of one of the three colour lists ([kind] 0 text, 1 background, 2 shadow): it shows
 * the colour, marks the stored one, and a click stores it and redraws the preview.
 */
class SubtitleColorCallback(val activity: SubtitlesSettingsActivity, val kind: Int) : (Any?, Any?, Any?) -> Unit {
    private val key = when (kind) {
        0 -> "subtitleColor"
        1 -> "subtitleBackgroundColor"
        else -> "freetypeShadowColor"
    }

    override fun invoke(binding: Any?, item: Any?, position: Any?) {
        val b = binding as ColorItemBinding
        val option = item as ColorOption
        b.swatch.setBackgroundColor(Color.parseColor(option.hex))
        b.check.visibility = if (option.hex.equals(stored(), true)) View.VISIBLE else View.INVISIBLE
        b.root.setOnClickListener {
            activity.prefsX.sharedPrefs.edit().putString(key, option.hex).apply()
            activity.applySubtitleStyle()
        }
    }

    private fun stored(): String? = when (kind) {
        0 -> activity.prefsX.textColor()
        1 -> activity.prefsX.backgroundColor()
        else -> activity.prefsX.sharedPrefs.getString(key, "#FFFFFF")
    }
}
