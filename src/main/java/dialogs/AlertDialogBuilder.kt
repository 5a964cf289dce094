package dialogs

import android.app.AlertDialog
import android.content.Context

/**
 * The confirm dialog the screens build as AlertDialogBuilder(context, type): a title, a message and
 * a yes button whose [onYes] runs with this builder; [dismissOnYes] closes it afterwards. The type
 * (the dialog's icon style) is kept but not drawn.
 */
class AlertDialogBuilder(val context: Context, val type: Int) : app.dialog.AppDialog {
    private var title: String? = null
    private var message: String? = null
    var onYes: ((AlertDialogBuilder) -> Unit)? = null
    var dismissOnYes = false
    var dialog: AlertDialog? = null
    // The movie and episode pages' forms: button text, button listeners, cancelable.
    private var confirmText: String? = null
    private var onPositive: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    private var isCancelable = true
    var confirmClickListener: app.dialog.DialogActionListener? = null
    var cancelClickListener: app.dialog.DialogActionListener? = null
    var showCancel = true

    fun setTitle(title: String) { this.title = title }

    fun setMessage(message: String) { this.message = message }

    fun setTitleText(title: String) = setTitle(title)

    fun setContentText(message: String) = setMessage(message)

    fun setPositiveButton(text: String) { confirmText = text }

    fun setConfirmText(text: String) = setPositiveButton(text)

    fun setOnPositiveClickListener(listener: () -> Unit) { onPositive = listener }

    fun setOnCancelClickListener(listener: () -> Unit) { onCancel = listener }

    fun cancelable(cancelable: Boolean) { isCancelable = cancelable }

    fun show() {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(isCancelable)
            .setPositiveButton(confirmText ?: context.getString(android.R.string.ok)) { _, _ ->
                onYes?.invoke(this)
                onPositive?.invoke()
                confirmClickListener?.onDialogAction(this)
                if (dismissOnYes) dismiss()
            }
        if (showCancel) builder.setNegativeButton(android.R.string.cancel) { d, _ ->
            onCancel?.invoke()
            cancelClickListener?.onDialogAction(this) ?: d.dismiss()
        }
        dialog = builder.show()
    }

    override fun dismiss() {
        dialog?.dismiss()
    }
}
