package com.evrevo.xtreamplayeranddownloader.settings

import android.app.Application
import android.os.Looper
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

/**
 * The theme picked here is stored and the screen redraws in it; leaving the screen sends the
 * refresh (on which BaseActivity recreates the open screens) and screens start in the theme.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemesActivityTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun thePickedThemeAppliesAfterTheRefresh() {
        App.prefsX = PrefsX(context)
        val primary = R.attr.colorPrimary
        val themes = Robolectric.buildActivity(ThemesActivity::class.java).setup()
        assertEquals(0xFF1E88E5.toInt(), themes.get().getThemeColor(primary))
        themes.get().binding.themeButton3.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, PrefsX(context).appTheme)
        // Recreated in theme 3, without the refresh yet.
        assertEquals(true to 0xFF43A047.toInt(), themes.get().binding.themeButton3.isChecked to themes.get().getThemeColor(primary))
        assertEquals(0, shadowOf(context).broadcastIntents.size)

        // (Robolectric would hand the refresh this screen sends from onDestroy to its own receiver
        // after it is gone; a device does not.)
        themes.get().withoutRefreshReceiver()
        themes.pause().stop().destroy()
        assertEquals(listOf("com.evrevo.xtreamplayeranddownloader.refresh"), shadowOf(context).broadcastIntents.map { it.action })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0xFF43A047.toInt(), Robolectric.buildActivity(SortSettingsActivity::class.java).setup().get().getThemeColor(primary))
    }
}
