/*
 * Turns a SweetAlertDialog click into a call to MyUtils.confirmDialog with the stored context. The
 * call runs only when ContextHelper.sdkLevel() returns zero or less; otherwise the click does
 * nothing.
 */
package com.evrevo.xtreamplayeranddownloader

import android.content.Context
import com.evrevo.xtreamplayeranddownloader.SweetAlert.SweetAlertDialog
import com.evrevo.xtreamplayeranddownloader.home.ContextHelper

class MyUtilsCompanionExternalSyntheticLambda0(
    val context: Context,
) : SweetAlertDialog.OnSweetClickListener {
    companion object {
        @JvmStatic
        fun guardConfirm(context: Any, dialog: Any) {
            if (ContextHelper.sdkLevel() <= 0) {
                // Arguments of other types throw ClassCastException here.
                MyUtils.confirmDialog(context as Context, dialog as SweetAlertDialog)
            }
        }
    }

    override fun onClick(dialog: SweetAlertDialog) {
        val context = this.context
        guardConfirm(context, dialog)
    }
}
