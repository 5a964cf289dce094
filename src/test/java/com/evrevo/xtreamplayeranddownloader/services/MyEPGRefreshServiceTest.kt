package com.evrevo.xtreamplayeranddownloader.services

import android.app.Application
import android.os.Looper
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.services.RefreshTestSupport.context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyEPGRefreshServiceTest {

    @After
    fun stop() = StandInServer.stop()

    private fun refreshAndRead(channelId: String): List<String?> {
        MyEPGRefreshService.start(context)
        RefreshTestSupport.run(MyEPGRefreshService::class.java, shadowOf(context).nextStartedService, App.refreshingEPG)
        var titles: List<String?>? = null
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
        assertEquals(listOf("Now", "Next"), refreshAndRead("ch.101"))
    }

    @Test
    fun theCustomXmltvUrlIsReadInsteadOfThePanel() {
        val base = RefreshTestSupport.startPanel()
        val playlist = Playlist(0, "panel", "u", "wrong", base, "", 1, true)
        RefreshTestSupport.useCurrent(playlist)
        context.getSharedPreferences(context.packageName + "_preferences", 0).edit()
            .putString("xmltv_${playlist.key}", "$base/xmltv.php?username=u&password=p").commit()
        assertEquals(listOf("Now", "Next"), refreshAndRead("ch.101"))
        assertEquals(listOf("GET /xmltv.php?username=u&password=p"), StandInServer.requests())
    }
}
