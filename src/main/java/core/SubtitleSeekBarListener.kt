/*
 * Saves each slider move under the preference key chosen by kind, then restyles the subtitle
 * preview; fromUser is not checked, so progress set from code is stored too.
 */
package core

import android.widget.SeekBar
import com.evrevo.xtreamplayeranddownloader.SubtitlesSettingsActivity

/** The subtitle style sliders: font size ([kind] 0), text opacity (1) and background opacity (2). */
class SubtitleSeekBarListener(val activity: SubtitlesSettingsActivity, val kind: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Every kind other than 0 and 1 falls to the background opacity key, so kinds 2 and 7 both
        // write freetypeBackgroundOpacity.
        val key = when (kind) {
            0 -> "freetypeFontSizes"
            1 -> "freetypeOpacity"
            else -> "freetypeBackgroundOpacity"
        }
        activity.prefsX.sharedPrefs.edit().putInt(key, progress).apply()
        activity.applySubtitleStyle()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
