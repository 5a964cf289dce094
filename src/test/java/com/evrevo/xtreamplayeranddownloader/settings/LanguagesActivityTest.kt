package com.evrevo.xtreamplayeranddownloader.settings

import android.app.AlertDialog
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** A language picked here is the one the next screen is drawn in; "restore all" goes back to the device's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguagesActivityTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun thePickedLanguageAppliesToTheNextScreen() {
        App.prefsX = PrefsX(context)
        val activity = Robolectric.buildActivity(LanguagesActivity::class.java).setup().get()
        // (The refresh that recreates the open screens is BaseActivity's; this screen's own receiver
        // is left out so that only the next screen is looked at.)
        activity.withoutRefreshReceiver()
        val list = activity.findViewById<RecyclerView>(R.id.rv)
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(LanguagesActivity.TAGS.indexOf("fr"))!!.itemView.performClick()
        assertEquals(listOf("com.evrevo.xtreamplayeranddownloader.refresh"), shadowOf(context).broadcastIntents.map { it.action })
        shadowOf(Looper.getMainLooper()).idle()
        val next = Robolectric.buildActivity(LanguagesActivity::class.java).setup().get()
        assertEquals("fr", next.resources.configuration.locales[0].language)

        next.findViewById<View>(R.id.restore_all).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", LocaleHelper.getLanguage(context))
    }
}
