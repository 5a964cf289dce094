package core

/** A colour the subtitle style screen offers: [hex] is what the prefs and the player take. */
data class ColorOption(val name: String, val hex: String)
