package com.evrevo.xtreamplayeranddownloader.settings

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.Screens
import com.evrevo.xtreamplayeranddownloader.inAppBilling.PacksActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The external players screen: a row opens the app picker, and the pick is kept (premium only for another app). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayersSelectionActivityTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private lateinit var prefs: PrefsX

    @Before
    fun setUp() {
        prefs = PrefsX(app)
        // The activities read App.prefsX, so it is the same instance the assertions read.
        App.prefsX = prefs
        // An installed video player.
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = "org.example.videoplayer"
            applicationInfo = ApplicationInfo().apply { packageName = "org.example.videoplayer"; name = "Video Player" }
        })
        pm.addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http://127.0.0.1/video.mp4"), "video/*"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.videoplayer"; name = "Play" } })
    }

    /** Clicks the movies row, starts the picker it asked for and clicks the external player in it. */
    private fun pickExternalPlayerForMovies(): AppPickerActivity {
        val screen = Robolectric.buildActivity(PlayersSelectionActivity::class.java).setup().get()
        // Each row names the kind it sets.
        val change = screen.findViewById<android.view.View>(R.id.btn_change_movies)
        // The row shows its kind, the current player (the app's own name by default) and the
        // Change button.
        assertEquals(listOf("Movies", "Xtream Player and Downloader", "Change"), Screens.visibleTexts(change.parent as android.view.View))
        change.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AppPickerActivity::class.java.name, intent.component?.className)
        val picker = Robolectric.buildActivity(AppPickerActivity::class.java, intent).setup().get()
        // The picker's content view holds the list as its first child.
        val list = picker.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        // Measuring and laying out makes the RecyclerView create its rows; idle runs what the
        // adapter posted.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        shadowOf(Looper.getMainLooper()).idle()
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // first throws if no row shows "Video Player", failing the test.
        rows.first { (it.findViewById<android.widget.TextView>(R.id.item_app_name)).text == "Video Player" }.performClick()
        return picker
    }

    @Test
    fun aPremiumUserKeepsTheChosenPlayer() {
        prefs.premiumUser = true
        val picker = pickExternalPlayerForMovies()
        assertEquals("org.example.videoplayer", prefs.moviesPlayerPackage)
        // After a stored pick the picker closes itself.
        assertEquals(true, picker.isFinishing)
    }

    @Test
    fun aFreeUserIsSentToThePacks() {
        pickExternalPlayerForMovies()
        assertEquals(PacksActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // The free user's pick is not stored, so the value stays the app's own package name.
        assertEquals("com.evrevo.xtreamplayeranddownloader", prefs.moviesPlayerPackage)
    }
}
