/*
 * Wraps an AlertDialog and a click listener so that a view click passes both, with the clicked
 * view, to AppUtils.chainClick.
 */
package com.evrevo.xtreamplayeranddownloader

import android.app.AlertDialog
import android.view.View
import com.evrevo.xtreamplayeranddownloader.home.AppUtils

class MyUtilsCompanionExternalSyntheticLambda2(
    val dialog: AlertDialog,
    val listener: View.OnClickListener,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val dialog = this.dialog
        val listener = this.listener
        AppUtils.chainClick(dialog, listener, view)
    }
}
