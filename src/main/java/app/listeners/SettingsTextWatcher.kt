/*
 * Saves a SettingsActivity text field to shared preferences after each edit. Kind 0 stores the
 * text as the XMLTV setting of the current playlist, and any other kind stores it as the user
 * agent. The before-change and on-change callbacks go to empty helpers, so only the final text is
 * acted on.
 */
package app.listeners

import app.ui.StringConcat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.evrevo.xtreamplayeranddownloader.settings.SettingsActivity

class SettingsTextWatcher(val activity: SettingsActivity, val kind: Int) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                val d = activity
                val prefs = d.prefStore()
                val preference = d.getCurrentPlaylist().key
                // A null editable becomes the text "null" through Kotlin's nullable toString.
                val settings2 = editable.toString()
                // The key is built per playlist: a playlist key of abc gives xmltv_abc.
                prefs.sharedPrefs.edit().putString("xmltv_" + preference, settings2).apply()
            }
            else -> {
                // The raw text is written first. An empty value is then overwritten with a fixed
                // default, so no empty agent remains stored once this finishes.
                activity.prefStore().sharedPrefs.edit().putString("userAgent", editable.toString()).apply()
                if (TextUtils.isEmpty(editable.toString())) {
                    StringConcat.putString(activity.prefStore().sharedPrefs, "userAgent", "9Xtream")
                }
            }
        }
    }

    private fun ignoreBeforeEpgChange(text: CharSequence?, start: Int, before: Int, count: Int) {}

    private fun ignoreBeforeUserAgentChange(text: CharSequence?, start: Int, before: Int, count: Int) {}

    private fun ignoreEpgChange(text: CharSequence?, start: Int, before: Int, count: Int) {}

    private fun ignoreUserAgentChange(text: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Both branches do nothing, whatever the kind.
     */
    override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> ignoreBeforeEpgChange(text, start, before, count)
            else -> ignoreBeforeUserAgentChange(text, start, before, count)
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> ignoreEpgChange(text, start, before, count)
            else -> ignoreUserAgentChange(text, start, before, count)
        }
    }
}
