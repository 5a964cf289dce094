/*
 * Checks both refresh paths from the main screen. Its start asks MyRefreshService for a background
 * refresh with force false, and More > Refresh asks again with force true and opens
 * ManualRefreshActivity. Both service intents are then run against the panel, and the refresh
 * screen must show the counts and enable its done button.
 */
package com.evrevo.xtreamplayeranddownloader.home

import android.content.Intent
import android.os.Looper
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.R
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
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ManualRefreshActivityTest {

    @After
    fun stop() = RefreshTestSupport.stop()

    @Test
    fun theMainScreenRefreshesAndMoreRefreshIsFollowedOnTheRefreshScreen() {
        RefreshTestSupport.useCurrent(Playlist(0, "panel", "u", "p", RefreshTestSupport.startPanel(), "", 1, true))
        val main = RefreshTestSupport.openMore()
        // The main screen's start asks for a refresh when due (none ran yet), in the background.
        val auto = RefreshTestSupport.started(MyRefreshService::class.java)!!
        // The default true makes a missing extra fail this check.
        assertEquals(false, auto.getBooleanExtra("force", true))
        // More > Refresh content refreshes again at once, followed on the refresh screen.
        RefreshTestSupport.clickRow(main, R.string.more_refresh)
        val next = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == ManualRefreshActivity::class.java.name }
        val manual = RefreshTestSupport.started(MyRefreshService::class.java)!!
        // The default false makes a missing extra fail this check.
        assertEquals(true, manual.getBooleanExtra("force", false))
        val screen = Robolectric.buildActivity(ManualRefreshActivity::class.java, next).setup().get()
        RefreshTestSupport.run(MyRefreshService::class.java, auto, App.refreshingStatus)
        RefreshTestSupport.run(MyRefreshService::class.java, manual, App.refreshingStatus)
        // One get_live_streams request per run, so two in all.
        assertEquals(2, StandInServer.requests().count { "action=get_live_streams" in it })

        val b = screen.getBinding()
        // Polls for up to 5 seconds until the series label ends in a digit, idling the main looper
        // so the screen's updates land.
        val until = System.currentTimeMillis() + 5_000
        while (b.tvSeries.text.last().isDigit().not() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Each label ends with its count, and btnDone must be enabled by then.
        assertEquals(listOf("Live TV: 3", "Movies: 3", "Series: 3", "true"),
            listOf(b.tvTvs.text, b.tvMovies.text, b.tvSeries.text, b.btnDone.isEnabled).map { it.toString() })
        b.btnDone.performClick()
        assertEquals(true, screen.isFinishing)
    }
}
