package actions

import android.app.Activity
import cn.pedant.SweetAlert.SweetAlertDialog
import listeners.DialogListener

/**
 * A dialog button's action; [code] picks it. Code 9 (the languages screen's "restore all"): close the
 * dialog and run the listener.
 */
class DialogAction(val code: Int, val activity: Activity, val listener: DialogListener) : SweetAlertDialog.OnSweetClickListener {
    override fun onClick(sweetAlertDialog: SweetAlertDialog) {
        when (code) {
            9 -> {
                sweetAlertDialog.dismiss()
                listener.onConfirmed()
            }
        }
    }
}
