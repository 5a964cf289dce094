package com.evrevo.xtreamplayeranddownloader.home

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The More tab (FragmentMore) as MainActivity shows it: a row tapped, and what it starts. */
object MoreTab {
    /** Taps the row labelled [label]; when it asks first (a dialog), [confirm] taps the dialog's confirm button. Returns what it started, if anything. */
    fun open(label: Int, confirm: Boolean = false): Intent? {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, FragmentMore()).commitNow()
        val text = host.getString(label)
        host.window.decorView.touchables.first { (it as? TextView)?.text == text }.performClick()
        if (confirm) ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(host).nextStartedActivity
    }
}
