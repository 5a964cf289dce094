/*
 * Turns a SweetAlertDialog click into MyUtils.dismissDialog, which runs only when
 * DialogGate.mediaLevel() is positive. Otherwise the click leaves the dialog open.
 */
package com.evrevo.xtreamplayeranddownloader

import com.evrevo.xtreamplayeranddownloader.SweetAlert.SweetAlertDialog
import com.evrevo.xtreamplayeranddownloader.home.DialogGate

class MyUtilsCompanionExternalSyntheticLambda1 : SweetAlertDialog.OnSweetClickListener {
    companion object {
        @JvmStatic
        fun guardDismiss(dialog: Any) {
            if (DialogGate.mediaLevel() > 0) {
                MyUtils.dismissDialog(dialog as SweetAlertDialog)
            }
        }
    }

    override fun onClick(dialog: SweetAlertDialog) {
        guardDismiss(dialog)
    }
}
