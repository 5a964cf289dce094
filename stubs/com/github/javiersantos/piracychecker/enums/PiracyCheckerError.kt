// Stand-in for PiracyChecker's refusal reasons and the app it may name (the library is served by
// no registry here).
package com.github.javiersantos.piracychecker.enums

enum class PiracyCheckerError(val text: String) {
    NOT_LICENSED("This user is not using a licensed application from Google Play."),
    INVALID_INSTALLER_ID("This application is not installed from a valid source."),
}

/** An app found on the device that the check blames; the stand-in names none. */
class PirateApp(val name: String, val packageName: String)
