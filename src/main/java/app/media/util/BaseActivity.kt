package app.media.util

/** The newer screens' name for the app's base activity. */
typealias BaseActivity = com.evrevo.xtreamplayeranddownloader.BaseActivity
