// Stand-in for PiracyChecker (the licence / installer check; the library is served by no registry
// here). It ALWAYS refuses: start() stores false under the chosen preference key and calls the
// callback's dontAllow with INVALID_INSTALLER_ID (when an installer id was asked for) or
// NOT_LICENSED. There is no Play licensing service to ask.
package com.github.javiersantos.piracychecker

import android.content.Context
import android.content.SharedPreferences
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback
import com.github.javiersantos.piracychecker.enums.InstallerID
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError

class PiracyChecker(@Suppress("UNUSED_PARAMETER") context: Context) {
    /** An option that the app sets under its obfuscated name; what it enables is not evident, and it changes nothing here. */
    @JvmField
    var e = false
    private var preferences: SharedPreferences? = null
    private var preferenceKey: String? = null
    private val installerIds = ArrayList<InstallerID>()
    private var callback: PiracyCheckerCallback? = null

    fun saveResultToSharedPreferences(preferences: SharedPreferences, key: String) = apply {
        this.preferences = preferences
        preferenceKey = key
    }

    fun enableInstallerId(vararg ids: InstallerID) = apply { installerIds.addAll(ids) }

    fun callback(callback: PiracyCheckerCallback) = apply { this.callback = callback }

    fun start() {
        preferenceKey?.let { preferences?.edit()?.putBoolean(it, false)?.apply() }
        callback?.dontAllow(if (installerIds.isEmpty()) PiracyCheckerError.NOT_LICENSED else PiracyCheckerError.INVALID_INSTALLER_ID, null)
    }
}
