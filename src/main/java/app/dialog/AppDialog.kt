package app.dialog

/** A shown confirm dialog, as its button listeners get it. */
interface AppDialog {
    fun dismiss()
}
