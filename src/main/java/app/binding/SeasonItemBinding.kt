package app.binding

/** The season picker's row binding (R.layout.item_season) under SeasonPackAdapter's name. */
typealias SeasonItemBinding = com.evrevo.xtreamplayeranddownloader.databinding.ItemNameBinding
