package alerts

import android.content.Context
import cn.pedant.SweetAlert.SweetAlertDialog

/**
 * The SweetAlert dialog under the names the newer code calls it by: AlertDialogBuilder(context, type)
 * with the type's SweetAlert constant (3 = warning).
 */
class AlertDialogBuilder(context: Context, type: Int) : SweetAlertDialog(context, type) {
    var onPositiveClick: OnSweetClickListener? = null
        set(value) {
            field = value
            setConfirmClickListener(value)
        }
    var cancelEnabled: Boolean = false
        set(value) {
            field = value
            showCancelButton(value)
        }

    fun setMessage(text: String) = setContentText(text)

    fun setPositiveButton(text: String) = setConfirmText(text)
}
