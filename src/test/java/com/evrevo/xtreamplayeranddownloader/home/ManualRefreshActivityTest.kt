package com.evrevo.xtreamplayeranddownloader.home

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.services.MyRefreshService
import com.evrevo.xtreamplayeranddownloader.services.RefreshTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManualRefreshActivityTest {

    @After
    fun stop() = StandInServer.stop()

    @Test
    fun aRefreshStartedFromAScreenIsFollowedOnTheRefreshScreen() {
        RefreshTestSupport.useCurrent(Playlist(0, "panel", "u", "p", RefreshTestSupport.startPanel(), "", 1, true))
        val more = Robolectric.buildActivity(Activity::class.java).setup().get()
        // More > refresh
        MyRefreshService.start(more, Intent.ACTION_VIEW, true)
        val next = shadowOf(more).nextStartedActivity
        assertEquals(ManualRefreshActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(ManualRefreshActivity::class.java, next).setup().get()
        RefreshTestSupport.run(MyRefreshService::class.java, shadowOf(RefreshTestSupport.context).nextStartedService, App.refreshingStatus)

        val b = screen.getBinding()
        val until = System.currentTimeMillis() + 5_000
        while (b.tvSeries.text.last().isDigit().not() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("Live TV: 3", "Movies: 3", "Series: 3", "true"),
            listOf(b.tvTvs.text, b.tvMovies.text, b.tvSeries.text, b.btnDone.isEnabled).map { it.toString() })
        b.btnDone.performClick()
        assertEquals(true, screen.isFinishing)
    }
}
