// Stand-in for PiracyChecker's installer ids (the library is served by no registry here).
package com.github.javiersantos.piracychecker.enums

enum class InstallerID(val packageName: String) {
    GOOGLE_PLAY("com.android.vending"),
}
