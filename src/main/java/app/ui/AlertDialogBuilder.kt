package app.ui

import android.app.AlertDialog
import android.content.Context
import android.widget.CheckBox
import app.dialog.AppDialog
import app.dialog.DialogActionListener

/**
 * The notice dialog the TV settings' multi-screen tile shows: a title, a message, one button
 * ([yesNoText]) for [positiveListener], a cancel button for [negativeListener] and, when
 * [dontShowEnabled], a "don't show again" box. [type] is the notice's icon style (not drawn).
 */
class AlertDialogBuilder(val context: Context, val type: Int) : AppDialog {
    var title: String? = null
    var message: String? = null
    var yesNoText: String? = null
    var dontShowText: String? = null
    var positiveListener: DialogActionListener? = null
    var negativeListener: DialogActionListener? = null
    var dontShowEnabled = false
    var dontShowChecked = false
    private var dialog: AlertDialog? = null

    fun show() {
        val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(yesNoText) { _, _ -> positiveListener?.onDialogAction(this) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> negativeListener?.onDialogAction(this) }
        if (dontShowEnabled) builder.setView(CheckBox(context).apply {
            text = dontShowText
            setOnCheckedChangeListener { _, checked -> dontShowChecked = checked }
        })
        dialog = builder.show()
    }

    override fun dismiss() {
        dialog?.dismiss()
    }
}
