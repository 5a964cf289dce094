package app.base

/** The newer screens' name for the app's base fragment. */
typealias BaseFragment = com.evrevo.xtreamplayeranddownloader.business.BaseFragment
