package app.binding

/** ItemBinder's name (type 3) for the app picker's row binding. */
typealias AppPickerItemBinding = com.evrevo.xtreamplayeranddownloader.databinding.ItemAppBinding
