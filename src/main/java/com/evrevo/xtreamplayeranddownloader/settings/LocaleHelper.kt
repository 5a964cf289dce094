/*
 * Keeps the chosen language tag in the default shared preferences, and onAttach wraps a context in
 * a configuration with that locale. setLocale only saves the tag, so a screen shows the new
 * language only when it attaches again.
 */
package com.evrevo.xtreamplayeranddownloader.settings

import android.content.Context
import android.content.res.Configuration
import androidx.preference.PreferenceManager
import java.util.Locale

/** Applies the app language that the languages screen chose (an IETF tag; empty = the device's). */
object LocaleHelper {

    private const val KEY = "app_language"

    fun onAttach(context: Context): Context {
        val tag = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, "") ?: ""
        // An empty tag returns the context unchanged, so the device language applies.
        if (tag.isEmpty()) return context
        val locale = Locale.forLanguageTag(tag)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    fun getLanguage(context: Context): String =
        PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, "") ?: ""

    fun setLocale(context: Context, tag: String) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY, tag).apply()
    }
}
