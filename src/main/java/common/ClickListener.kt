package common

/** The tabs screen's name for the settings screens' back-button listener (kind 22). */
typealias ClickListener = listener.ClickListener
