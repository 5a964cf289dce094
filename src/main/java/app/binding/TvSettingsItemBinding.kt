package app.binding

/** ItemBinder's name for the TV settings tile binding. */
typealias TvSettingsItemBinding = ItemSettingBinding
