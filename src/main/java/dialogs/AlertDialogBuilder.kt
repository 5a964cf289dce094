package dialogs

import android.app.AlertDialog
import android.content.Context

/**
 * The confirm dialog the screens build as AlertDialogBuilder(context, type): a title, a message and
 * a yes button whose [onYes] runs with this builder; [dismissOnYes] closes it afterwards. The type
 * (the dialog's icon style) is kept but not drawn.
 */
class AlertDialogBuilder(val context: Context, val type: Int) {
    private var title: String? = null
    private var message: String? = null
    var onYes: ((AlertDialogBuilder) -> Unit)? = null
    var dismissOnYes = false
    var dialog: AlertDialog? = null

    fun setTitle(title: String) { this.title = title }

    fun setMessage(message: String) { this.message = message }

    fun show() {
        dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                onYes?.invoke(this)
                if (dismissOnYes) dismiss()
            }
            .setNegativeButton(android.R.string.cancel) { d, _ -> d.dismiss() }
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
