package app.dialog

/** A confirm dialog's button listener. */
fun interface DialogActionListener {
    fun onDialogAction(dialog: AppDialog)
}
