package com.evrevo.xtreamplayeranddownloader.settings

import android.app.Application
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.freshState
import com.evrevo.xtreamplayeranddownloader.home.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The order, default tab and label mode chosen here are the bar MainActivity builds (the label
 * mode is the code's only "hide": "none" takes the tabs' titles off the bar); the main screen's
 * settings icon opens the settings screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingCustomizeTabsActivityTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun dragDefaultAndLabelModeReachTheMainScreensBar() {
        freshState()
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
        // The list marks the chosen default tab (now second: "Movies").
        val mark = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.widget.ImageView>(R.id.iv_default)
        assertEquals(true, mark.visibility == android.view.View.VISIBLE && mark.drawable != null)
        activity.binding.spinnerLabelMode.setSelection(2)
        settle()
        System.clearProperty("robolectric.useRealSpinnerSelection")
        activity.withoutRefreshReceiver()
        controller.pause().stop().destroy()
        assertEquals("com.evrevo.xtreamplayeranddownloader.refresh", shadowOf(context).broadcastIntents.last().action)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = main.findViewById<BottomNavigationView>(R.id.main_nav)
        val items = (0 until bar.menu.size()).map { bar.menu.getItem(it) }
        assertEquals(listOf("Home", "Movies", "Live TV", "Series", "More"), items.map { it.title.toString() })
        assertEquals(items[1].itemId, bar.selectedItemId)
        assertEquals(NavigationBarView.LABEL_VISIBILITY_UNLABELED, bar.labelVisibilityMode)
        assertEquals(main.getString(R.string.movies_label), main.binding.titleText.text.toString())

        main.findViewById<android.view.View>(R.id.main_settings).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
