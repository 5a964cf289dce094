package listeners

import android.widget.RadioGroup
import com.evrevo.xtreamplayeranddownloader.settings.SettingsActivity

/** The settings' radio groups; kind picks the group and the preference its choice is stored under. */
class SettingsCheckedListener(val activity: SettingsActivity, val kind: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val b = activity.binding
        val prefs = activity.prefStore().sharedPreferences.edit()
        when (kind) {
            0 -> prefs.putBoolean("seriesNested", checkedId == b.rbSeriesNested.id)
            1 -> prefs.putBoolean("tvsNested", checkedId == b.rbTvsNested.id)
            2 -> prefs.putBoolean("directEPG", checkedId == b.rbDefaultEpg.id)
            3 -> prefs.putInt("stream_format", formatCode(checkedId, b.rbStreamFormat1.id, b.rbStreamFormat2.id))
            4 -> prefs.putInt("chromecast_format", formatCode(checkedId, b.rbCastFormat1.id, b.rbCastFormat2.id))
            else -> prefs.putBoolean("moviesNested", checkedId == b.rbMoviesNested.id)
        }
        prefs.apply()
        // The XMLTV URL and time-shift views follow the EPG source.
        if (kind == 2) activity.updateVisibility()
    }

    /** -1 is the default format; 1 and 2 the two buttons after it (as populateViews reads them). */
    private fun formatCode(checkedId: Int, first: Int, second: Int): Int = when (checkedId) {
        first -> 1
        second -> 2
        else -> -1
    }
}
