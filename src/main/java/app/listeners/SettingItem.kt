package app.listeners

/** A row of MultiTypeAdapter's setting lists: its title, and whether it is the chosen one. */
class SettingItem(val title: String?, var selected: Boolean)
