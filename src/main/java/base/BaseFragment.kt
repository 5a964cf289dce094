package base

/** The parent-control lists' name for the app's base fragment. */
typealias BaseFragment = com.evrevo.xtreamplayeranddownloader.business.BaseFragment
