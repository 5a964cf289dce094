package dialog

/** The episode download's name for the app's confirm dialog builder. */
typealias AlertDialogBuilder = dialogs.AlertDialogBuilder
