package app.media.util

/** The newer code's name for the app's preference store. */
typealias PreferenceStore = com.evrevo.xtreamplayeranddownloader.PrefsX
