package app.ui

/** The TV settings' name for the app's confirm dialog builder (the multi-screen notice). */
typealias AlertDialogBuilder = dialogs.AlertDialogBuilder
