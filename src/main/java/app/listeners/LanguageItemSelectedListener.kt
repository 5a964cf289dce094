/*
 * Writes a spinner choice straight into shared preferences, and kind picks the key and value type:
 * 0 stores a subtitle language code, 1 stores a slider animation's ordinal, and any other kind
 * stores the subtitle search language through the holder's activity.
 */
package app.listeners

import app.shared.SubtitleSearchHolder
import app.slider.SliderAnimation
import com.evrevo.xtreamplayeranddownloader.settings.SettingsActivity
import com.evrevo.xtreamplayeranddownloader.settings.SubtitleLanguage
import android.view.View
import android.widget.AdapterView

class LanguageItemSelectedListener(
    private val owner: Any,
    private val languages: List<*>,
    private val kind: Int,
) : BaseItemSelectedListener() {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> (owner as SettingsActivity).preferenceStore.prefs.edit().putString("subLang1", (languages[position] as SubtitleLanguage).code).apply()
            // valueOf throws if the string is not an exact SliderAnimation name, and only the
            // ordinal is saved, so reordering the enum changes what stored numbers mean.
            1 -> (owner as SettingsActivity).preferenceStore.prefs.edit().putInt("homeSliderAnimation", SliderAnimation.valueOf(languages[position] as String).ordinal).apply()
            else -> (owner as SubtitleSearchHolder).activity.preferenceStore.prefs.edit().putString("subLangSearch", (languages[position] as SubtitleLanguage).code).apply()
        }
    }
}
