/*
 * Runs the settings screen against real preferences; the first test also uses a local panel from
 * RefreshTestSupport. The guide test types an XMLTV URL and a user agent, starts
 * MyEPGRefreshService, waits on App.refreshingEPG, then polls LocalDb's callback for channel
 * ch.101. The paid-switch test checks three controls with premiumUser false: each starts
 * PacksActivity and leaves its preference unchanged. With premiumUser true the same controls take
 * effect. The TV test sets the television UI mode so SettingsActivity hands over to
 * TvSettingsActivity, whose tiles each open one section.
 */
package com.evrevo.xtreamplayeranddownloader.settings

import android.app.Application
import android.os.Looper
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.SubtitlesSettingsActivity
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.inAppBilling.PacksActivity
import com.evrevo.xtreamplayeranddownloader.services.MyEPGRefreshService
import com.evrevo.xtreamplayeranddownloader.services.RefreshTestSupport
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.freshState
import android.widget.TextView
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/** The settings screen's fields and switches write what the rest of the app reads; paid switches stay gated. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsActivityTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun app() {
        // freshState runs first so the database and preferences start empty before prefsX is built
        // over them.
        freshState()
        // What App.onCreate sets up (the tests run without the App class).
        App.prefsX = PrefsX(context)
    }

    @After
    fun stop() = StandInServer.stop()

    @Test
    fun theGuideRefreshReadsTheXmltvUrlAndTheUserAgentTypedHere() {
        val base = RefreshTestSupport.startPanel()
        // The panel's own guide URL fails with this password; the one typed in the settings works.
        RefreshTestSupport.useCurrent(Playlist(0, "panel", "u", "wrong", base, "", 1, true))
        val b = Robolectric.buildActivity(SettingsActivity::class.java).setup().get().binding
        // The custom guide option is chosen before typing, so the guide URL is taken from
        // etXmltvUrl.
        b.rbCustomEpg.performClick()
        b.etXmltvUrl.setText("$base/xmltv.php?username=u&password=p")
        b.etCustomValue.setText("MyAgent/1")
        // The value is stored as it is typed, so userAgent reads it without leaving the screen.
        assertEquals("MyAgent/1", PrefsX(context).userAgent())
        b.etCustomValue.setText("")
        // An empty field falls back to the default agent.
        assertEquals("9Xtream", PrefsX(context).userAgent())

        MyEPGRefreshService.start(context)
        // start only records the intent; run builds the service with it and idles until
        // refreshingEPG is false, for at most 20 seconds.
        RefreshTestSupport.run(MyEPGRefreshService::class.java, shadowOf(context).nextStartedService, App.refreshingEPG)
        var titles: List<String?>? = null
        // The result comes through a callback, so titles stays null until it runs.
        LocalDb.getEPGPrograms(context, "ch.101") { programs -> titles = programs.map { it.title } }
        val until = System.currentTimeMillis() + 10_000
        while (titles == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Only channel 101's two programmes, in start order, are stored under ch.101.
        assertEquals(listOf("Now", "Next"), titles)
    }

    @Test
    fun paidSwitchesOpenThePacksUnlessPremium() {
        // A current playlist at an unused local port is stored before the screens open.
        RefreshTestSupport.useCurrent(Playlist(0, "p", "u", "p", "http://127.0.0.1:1", "", 1, true))
        // On a phone the TV grid hands back to this screen.
        val tv = Robolectric.buildActivity(TvSettingsActivity::class.java).setup().get()
        // Away from a TV, TvSettingsActivity starts SettingsActivity.
        assertEquals(SettingsActivity::class.java.name, shadowOf(tv).nextStartedActivity.component!!.className)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val b = activity.binding
        val prefs = PrefsX(context)
        // Turning the poster guide off and the cast row off are paid; a free user gets the packs.
        b.cbEpgProgressbar.performClick()
        assertEquals(PacksActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        b.cbMoviesCast.performClick()
        assertEquals(PacksActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        b.tvAction.performClick()
        assertEquals(PacksActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Neither refused switch changed its stored value.
        assertEquals(true to true, prefs.showEPGWithChannelPoster to prefs.sharedPreferences.getBoolean("moviesCast", true))
        // Free switches write at once.
        b.cbMoviesTitle.performClick()
        assertEquals(true, prefs.moviesTitle)

        prefs.premiumUser = true
        // The box is set checked first, so the click turns it off and the stored value becomes
        // false.
        b.cbMoviesCast.isChecked = true
        b.cbMoviesCast.performClick()
        assertEquals(false, prefs.sharedPreferences.getBoolean("moviesCast", true))
        b.tvAction.performClick()
        // For a premium user the same control opens the subtitle settings instead of the packs.
        assertEquals(SubtitlesSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "television")
    fun onATvTheSettingsHandOffToTheGridWhoseTilesOpenOneSection() {
        RefreshTestSupport.useCurrent(Playlist(0, "p", "u", "p", "http://127.0.0.1:1", "", 1, true))
        // The UI mode manager is set to television as well as the resource qualifiers.
        shadowOf(context.getSystemService(android.app.UiModeManager::class.java))
            .setCurrentModeType(android.content.res.Configuration.UI_MODE_TYPE_TELEVISION)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(TvSettingsActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        val grid = Robolectric.buildActivity(TvSettingsActivity::class.java).setup().get()
        val rv = grid.binding.rv
        // A tall layout lets the grid create every tile so tile can find any of them.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 8000)
        // Finds the tile whose title is that string and returns its clickable layout; first throws
        // if none matches.
        fun tile(title: Int) = (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title).text == grid.getString(title) }.findViewById<android.view.View>(R.id.layout)
        tile(R.string.epg).performClick()
        val section = shadowOf(grid).nextStartedActivity
        // The guide tile opens SettingsActivity with tv_setting_type 2.
        assertEquals(SettingsActivity::class.java.name to 2, section.component!!.className to section.getIntExtra("tv_setting_type", -1))
        // The watch history tile (watch history is on by default) is named for what it opens.
        tile(R.string.more_watch_history).performClick()
        assertEquals(com.evrevo.xtreamplayeranddownloader.home.WatchHistoryActivity::class.java.name, shadowOf(grid).nextStartedActivity.component!!.className)
    }
}
