package app.dialog

/** The notice dialog as its button listeners receive it. */
typealias AppDialog = app.ui.AlertDialogBuilder
