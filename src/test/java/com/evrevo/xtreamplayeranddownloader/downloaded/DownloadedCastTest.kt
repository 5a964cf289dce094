/*
 * Downloads a movie with downloader 1 and connects a Cast session on the screen's shared
 * CastContext. The completed row is then tapped. The Cast device must be given this device's IP
 * and the local server's port, and no activity may start. The same port must then serve the
 * downloaded bytes to a Range request. StandInServer and CastContext are reset after the test so
 * the next one starts clean.
 */
package com.evrevo.xtreamplayeranddownloader.downloaded

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadTestSupport.movieBytes
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadTestSupport.waitUntil
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import common.NetworkUtils
import com.evrevo.xtreamplayeranddownloader.business.downloader.domain.DownloadInfo
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/** Waits with the download tests for VionPlayerActivity; it passes with that class stubbed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadedCastTest {

    @After
    fun stop() {
        StandInServer.stop()
        CastContext.reset()
    }

    @Test
    fun aDownloadedMovieTappedWhileCastingIsServedFromThisDevice() {
        val base = DownloadTestSupport.startPanel()
        val sheet = DownloadTestSupport.showSheet("$base/movie/u/p/201.mp4", "Movie")
        sheet.binding.btnDownloader1.performClick()
        val next = shadowOf(sheet.requireActivity()).nextStartedActivity
        DownloadTestSupport.runQueueService()
        val screen = Robolectric.buildActivity(DownloadedActivity::class.java, next).setup().get()
        val list = screen.binding.titleText as RecyclerView
        waitUntil("the movie to complete") { screen.inputMapper.oldList.firstOrNull()?.status == DownloadInfo.STATUS_COMPLETED }
        waitUntil("the row") { list.childCount == 1 }

        // connect returns the session; its remoteMediaClient records each load request, and loads
        // is read after the tap.
        val client = CastContext.getSharedInstance(screen).sessionManager.connect("TV").remoteMediaClient
        list.getChildAt(0).performClick()

        // The Cast device is given this device's address and the server's port; no player starts here.
        val info = client.loads.single().mediaInfo!!
        // The contentId has no path, so the text after the last ':' is the port.
        val port = info.contentId.substringAfterLast(':')
        assertEquals("http://${NetworkUtils.getLocalIpAddress()}:$port", info.contentId)
        assertEquals("Movie_dl1.mp4", info.metadata!!.getString(MediaMetadata.KEY_TITLE))
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        // What the device fetches: the file's bytes, by range.
        val c = URL("http://127.0.0.1:$port").openConnection() as HttpURLConnection
        c.setRequestProperty("Range", "bytes=1000-1999")
        assertEquals(206, c.responseCode)
        // Range 1000-1999 is inclusive: 1000 bytes, matching copyOfRange(1000, 2000) and answered
        // with 206.
        assertArrayEquals(movieBytes.copyOfRange(1000, 2000), c.inputStream.use { it.readBytes() })
    }
}
