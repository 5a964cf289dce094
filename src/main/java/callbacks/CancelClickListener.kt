package callbacks

import app.dialog.AppDialog
import app.dialog.DialogActionListener

/** A confirm dialog's cancel button: closes the dialog ([kind] names the caller). */
class CancelClickListener(val kind: Int) : DialogActionListener {
    override fun onDialogAction(dialog: AppDialog) = dialog.dismiss()
}
