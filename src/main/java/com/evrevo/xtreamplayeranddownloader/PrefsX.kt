package com.evrevo.xtreamplayeranddownloader

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * The app's preference store over the default shared preferences. The newer code knows it as
 * app.media.util.PreferenceStore.
 */
open class PrefsX(context: Context) {

    val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext ?: context)

    var appTheme: Int
        get() = sharedPreferences.getInt("appTheme", 1)
        set(value) = sharedPreferences.edit().putInt("appTheme", value).apply()

    fun userAgent(): String = sharedPreferences.getString("userAgent", null) ?: "XtreamPlayer"
}
