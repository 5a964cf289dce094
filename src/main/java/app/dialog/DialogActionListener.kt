package app.dialog

/** A button of the notice dialog (app.ui.AlertDialogBuilder). */
interface DialogActionListener {
    fun onDialogAction(dialog: AppDialog)
}
