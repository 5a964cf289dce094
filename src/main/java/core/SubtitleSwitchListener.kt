package core

import android.widget.CompoundButton
import com.evrevo.xtreamplayeranddownloader.SubtitlesSettingsActivity

/**
 * The subtitle style switches: background ([kind] 0 and 2), shadow (1 and 3) and bold (4). The
 * choice is stored, the bound controls follow it and the preview is redrawn.
 */
class SubtitleSwitchListener(val activity: SubtitlesSettingsActivity, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        val key = when (kind) {
            0, 2 -> "enableBackground"
            1, 3 -> "enableShadow"
            else -> "subtitlesBold"
        }
        activity.prefsX.sharedPrefs.edit().putBoolean(key, checked).apply()
        activity.binding.setPrefsX(activity.prefsX)
        activity.applySubtitleStyle()
    }
}
