/*
 * Checks the second downloader path end to end under Robolectric. A download sheet, opened on a
 * movie URL served by the panel server and rotated while open, hands the file to the shadowed
 * DownloadManager and starts DownloadedV2Activity. The DownloadManager request is found through
 * the single DownloadHistoryManager entry, so the sheet's click must record history before the
 * checks run. The test then sets the shadow request's status and sizes by hand to mark the
 * download as finished, builds the list screen from the started intent, and checks the row, the
 * interstitial ad and the player the row opens.
 */
package com.evrevo.xtreamplayeranddownloader.downloaded

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadTestSupport.context
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadTestSupport.waitUntil
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity
import com.google.android.gms.ads.ShownAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadedV2ActivityTest {

    /**
     * Stops the panel server that startPanel started, after each test.
     */
    @After
    fun stop() = StandInServer.stop()

    @Test
    fun downloader2HandsTheMovieToDownloadManagerAndListsItOnceCompleted() {
        val url = DownloadTestSupport.startPanel() + "/movie/u/p/201.mp4"
        // The device turns while the sheet is open
        val sheet = DownloadTestSupport.showSheet(url, "Movie", turned = true)
        sheet.binding.btnDownloader2.performClick()

        val system = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, system.requestCount)
        // single() fails if the sheet recorded no history entry or more than one; that entry's id
        // is then used as the DownloadManager request id.
        val request = system.getRequest(DownloadHistoryManager(context).getDownloadHistory().single().id)
        assertEquals(url, shadowOf(request).uri.toString())
        assertEquals("Movie_dl2", shadowOf(request).title)
        // The sheet's activity must have started DownloadedV2Activity; its intent is reused below
        // to build that screen.
        val next = shadowOf(sheet.requireActivity()).nextStartedActivity
        assertEquals(DownloadedV2Activity::class.java.name, next.component!!.className)

        // DownloadManager finishes the file
        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL
        shadowOf(request).totalSize = 5000
        shadowOf(request).bytesSoFar = 5000
        // Status and sizes are set before the screen is built, so its list reads the finished
        // state.
        val screen = Robolectric.buildActivity(DownloadedV2Activity::class.java, next).setup().get()
        val list = screen.binding.titleText as RecyclerView
        waitUntil("the row") { list.childCount == 1 }

        val row = list.getChildAt(0)
        assertEquals("Movie_dl2", row.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("Completed", row.findViewById<TextView>(R.id.tv_status).text.toString())
        // The expected size text fits 5000 bytes counted in units of 1024: 5000 / 1024 ≈ 4.88,
        // shown as 4.9.
        assertEquals("4.9 KB  | ", row.findViewById<TextView>(R.id.tv_current_size).text.toString())
        assertTrue(ShownAds.ALL.contains("interstitial:YOUR_DOWNLOADED_V2_INTERSTITIAL_AD_UNIT_ID"))

        row.performClick()
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(VionPlayerActivity::class.java.name, player.component!!.className)
        assertTrue(player.getStringExtra("url")!!.endsWith("/Movie_dl2.mp4"))
    }
}
