package dialogs

/** The dialog that asks before a permission request; DispatchClickListener action 1 only dismisses it. */
typealias PermissionDialog = androidx.fragment.app.DialogFragment
