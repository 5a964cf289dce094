package com.evrevo.xtreamplayeranddownloader.settings

import android.app.Application
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.PrefsX
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J41: the order, default tab and label mode chosen here are the tab list MainActivity builds its bar from. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingCustomizeTabsActivityTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun dragDefaultAndLabelModeReachTheStoredTabs() {
        App.prefsX = PrefsX(context)
        // Spinners report a selection after layout, as on a device (not at once, as Robolectric's default).
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        val controller = Robolectric.buildActivity(SettingCustomizeTabsActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Drag "Movies" (third) above "Live TV" (second).
        activity.tabDragCallback.onMove(list, list.findViewHolderForAdapterPosition(2)!!, list.findViewHolderForAdapterPosition(1)!!)
        fun settle() = repeat(3) {
            activity.window.decorView.run { measure(0, 0); layout(0, 0, 1000, 2000) }
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        activity.binding.spinner.setSelection(1)
        settle()
        activity.binding.spinnerLabelMode.setSelection(2)
        settle()

        val prefs = PrefsX(context)
        assertEquals(listOf("home", "movies", "tv", "series", "more"), prefs.tabs().map { it.tag })
        assertEquals(listOf("movies"), prefs.tabs().filter { it.isDefault }.map { it.tag })
        assertEquals("none", prefs.labelMode())
        controller.pause().stop().destroy()
        assertEquals("com.evrevo.xtreamplayeranddownloader.refresh", shadowOf(context).broadcastIntents.last().action)
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }
}
