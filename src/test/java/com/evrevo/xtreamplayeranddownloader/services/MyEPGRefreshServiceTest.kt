/*
 * Checks that MyEPGRefreshService stores a channel guide where the players read it. The service is
 * started from More > Refresh EPG or directly, and RefreshTestSupport runs it to the end while
 * App.refreshingEPG is watched. The guide of one channel is then read back. The tests cover the
 * panel guide, an epgLimit of 1 that keeps only today's programmes, and a custom XMLTV URL saved
 * under the playlist key that replaces the panel.
 */
package com.evrevo.xtreamplayeranddownloader.services

import android.os.Looper
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.services.RefreshTestSupport.context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class MyEPGRefreshServiceTest {

    @After
    fun stop() = RefreshTestSupport.stop()

    /** More > Refresh EPG on the main screen (or the service started by hand), then the guide of a channel. */
    private fun refreshAndRead(channelId: String, fromMore: Boolean = false): List<String?> {
        // fromMore taps the real More row; otherwise the service is started directly. Either way,
        // the started intent is then run.
        if (fromMore) RefreshTestSupport.clickRow(RefreshTestSupport.openMore(), R.string.more_refresh_epg) else MyEPGRefreshService.start(context)
        RefreshTestSupport.run(MyEPGRefreshService::class.java, RefreshTestSupport.started(MyEPGRefreshService::class.java), App.refreshingEPG)
        return read(channelId)
    }

    /** The stored guide of a channel, as the players read it. */
    private fun read(channelId: String): List<String?> {
        var titles: List<String?>? = null
        // Programmes come back through a callback, so titles stays null until it runs. The loop
        // pumps the main looper for up to 10 seconds, and titles!! fails the test if nothing
        // arrived.
        LocalDb.getEPGPrograms(context, channelId) { programs -> titles = programs.map { it.title } }
        val until = System.currentTimeMillis() + 10_000
        while (titles == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return titles!!
    }

    @Test
    fun thePanelGuideIsStoredForThePlayers() {
        RefreshTestSupport.useCurrent(Playlist(0, "panel", "u", "p", RefreshTestSupport.startPanel(), "", 1, true))
        assertEquals(listOf("Now", "Next"), refreshAndRead("ch.101", fromMore = true))
    }

    @Test
    fun withAOneDayLimitOnlyTodaysProgrammesAreStored() {
        RefreshTestSupport.useCurrent(Playlist(0, "panel", "u", "p", RefreshTestSupport.startPanel(), "", 1, true))
        PrefsX(context).sharedPreferences.edit().putInt("epgLimit", 1).commit()
        // Under the one-day limit, ch.103 keeps nothing while ch.101 still starts with Now, so the
        // limit filters programmes rather than dropping the whole guide.
        assertEquals(listOf<String?>(), refreshAndRead("ch.103", fromMore = true))
        assertEquals("Now", read("ch.101").first())
    }

    @Test
    fun theCustomXmltvUrlIsReadInsteadOfThePanel() {
        val base = RefreshTestSupport.startPanel()
        // With password "wrong", a panel request would carry the wrong credentials; the saved URL
        // carries u and p, and the request log shows it is the only request made.
        val playlist = Playlist(0, "panel", "u", "wrong", base, "", 1, true)
        RefreshTestSupport.useCurrent(playlist)
        // The key is xmltv_ plus the playlist key, stored in the default preferences file named
        // after the package plus _preferences.
        context.getSharedPreferences(context.packageName + "_preferences", 0).edit()
            .putString("xmltv_${playlist.key}", "$base/xmltv.php?username=u&password=p").commit()
        assertEquals(listOf("Now", "Next"), refreshAndRead("ch.101"))
        assertEquals(listOf("GET /xmltv.php?username=u&password=p"), StandInServer.requests())
    }
}
