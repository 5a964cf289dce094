package dialogs

import android.app.AlertDialog
import android.content.Context
import android.widget.CheckBox

/**
 * The confirm dialog the screens build as AlertDialogBuilder(context, type): a title, a message and
 * a yes button whose [onYes] runs with this builder; [dismissOnYes] closes it afterwards. The type
 * (the dialog's icon style) is kept but not drawn. The TV settings' multi-screen notice (also named
 * app.ui.AlertDialogBuilder) sets the title and message as properties, the button text as
 * [yesNoText], the buttons' listeners as [positiveListener] and [negativeListener] and, with
 * [dontShowEnabled], a "don't show again" box ([dontShowText]).
 */
class AlertDialogBuilder(val context: Context, val type: Int) : app.dialog.AppDialog {
    @set:JvmName("assignTitle")
    var title: String? = null
    @set:JvmName("assignMessage")
    var message: String? = null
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
    // The multi-screen notice's names for the button text and listeners, and its "don't show again" box.
    var yesNoText: String?
        get() = confirmText
        set(value) { confirmText = value }
    var positiveListener: app.dialog.DialogActionListener?
        get() = confirmClickListener
        set(value) { confirmClickListener = value }
    var negativeListener: app.dialog.DialogActionListener?
        get() = cancelClickListener
        set(value) { cancelClickListener = value }
    var dontShowText: String? = null
    var dontShowEnabled = false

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
        if (dontShowEnabled) builder.setView(CheckBox(context).apply { text = dontShowText })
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
