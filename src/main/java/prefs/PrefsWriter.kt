package prefs

import android.content.SharedPreferences

/** Writes one value into a preference file (the add-password screen's save). */
object PrefsWriter {
    @JvmStatic
    fun putString(preferences: SharedPreferences, key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }
}
