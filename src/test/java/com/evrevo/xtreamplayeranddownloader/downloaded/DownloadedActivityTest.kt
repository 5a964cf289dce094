/*
 * Covers DownloadedActivity, the screen that lists downloads, plays them and controls them. The
 * movies come from StandInServer through DownloadQueueService. Each test calls
 * DownloadTestSupport.startPanel, which resets the download manager's singleton and HTTP client.
 * openDownloader1 walks the details sheet to the queue screen. It also binds the service, and it
 * must do so before the activity is built. The tests check the file's bytes and its task status.
 * They check what a row does after the list reorders, and pause, resume and delete from the row's
 * sheet. They also check the delayed reload that follows the completion broadcast.
 */
package com.evrevo.xtreamplayeranddownloader.downloaded

import android.app.Application
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.business.downloader.domain.DownloadInfo
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadTestSupport.BYTES
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadTestSupport.context
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadTestSupport.idle
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadTestSupport.movieBytes
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadTestSupport.waitUntil
import com.evrevo.xtreamplayeranddownloader.toStatus
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity
import com.google.android.gms.ads.ShownAds
import downloader.DownloadComponents
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class DownloadedActivityTest {

    @After
    fun stop() = StandInServer.stop()

    /** Downloader 1 of the sheet: the queue screen opens on the movie, which is downloaded through the service. */
    private fun openDownloader1(base: String, id: Int, name: String): DownloadedActivity {
        // The sheet gets the movie's panel URL and the display name; the name becomes part of the
        // saved file's name.
        val sheet = DownloadTestSupport.showSheet("$base/movie/u/p/$id.mp4", name)
        sheet.binding.btnDownloader1.performClick()
        val next = shadowOf(sheet.requireActivity()).nextStartedActivity
        assertEquals(DownloadedActivity::class.java.name, next.component!!.className)
        // Registered before the screen is built, so the screen's bindService finds the service's
        // binder.
        DownloadTestSupport.runQueueService()
        return Robolectric.buildActivity(DownloadedActivity::class.java, next).setup().get()
    }

    /**
     * The first entry of the adapter's current list, or null while the list is still empty.
     */
    private fun DownloadedActivity.task(): DownloadInfo? = inputMapper.oldList.firstOrNull()

    /**
     * Opens the more-sheet of the row at position through its btn_more; the sheet is found by tag
     * "mTag". pick chooses which sheet button to click. Each idle lets the fragment transaction,
     * or the click's work, run before the next step.
     */
    private fun DownloadedActivity.sheetButton(position: Int = 0, pick: (MoreSavedSheet) -> android.view.View) {
        val row = (binding.titleText as RecyclerView).getChildAt(position)
        row.findViewById<android.view.View>(com.evrevo.xtreamplayeranddownloader.R.id.btn_more).performClick()
        idle()
        pick(supportFragmentManager.findFragmentByTag("mTag") as MoreSavedSheet).performClick()
        idle()
    }

    @Test
    fun aMovieDownloadedWithDownloader1IsListedWithTheBytesAndPlaysFromTheFile() {
        val base = DownloadTestSupport.startPanel()
        val screen = openDownloader1(base, 201, "Movie")
        waitUntil("the movie to complete") { screen.task()?.status == DownloadInfo.STATUS_COMPLETED }

        val task = screen.task()!!
        // Downloader 1 names the file after the given name plus "_dl1.mp4".
        assertTrue(task.path.endsWith("Movie_dl1.mp4"))
        assertArrayEquals(movieBytes, File(task.path).readBytes())
        // The size must equal the 5000 bytes the panel serves.
        assertEquals(BYTES.toLong(), task.size)
        // A free user sees the interstitial after starting a download; the finished file was announced
        assertTrue(ShownAds.ALL.contains("interstitial:YOUR_DOWNLOADED_INTERSTITIAL_AD_UNIT_ID"))
        assertTrue(shadowOf(context).broadcastIntents.any { it.action == "com.evrevo.xtreamplayeranddownloader.downloadcompleted" })

        waitUntil("the row") { (screen.binding.titleText as RecyclerView).childCount == 1 }
        (screen.binding.titleText as RecyclerView).getChildAt(0).performClick()
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(VionPlayerActivity::class.java.name, player.component!!.className)
        assertEquals(task.path, player.getStringExtra("url"))
        assertTrue(player.getBooleanExtra("local", false))
    }

    @Test
    fun aRowMovedByANewerDownloadStillActsOnItsOwnDownload() {
        val base = DownloadTestSupport.startPanel()
        val first = openDownloader1(base, 201, "Iron Path")
        waitUntil("Iron Path to complete") { first.task()?.status == DownloadInfo.STATUS_COMPLETED }
        val ironPath = first.task()!!.path
        val list = first.binding.titleText as RecyclerView
        waitUntil("the row") { list.childCount == 1 }

        val second = openDownloader1(base, 202, "Night Train")
        waitUntil("Night Train to complete") { second.task()?.status == DownloadInfo.STATUS_COMPLETED }
        val nightTrain = second.task()!!.path
        // The first screen reloads on the completion broadcast: Night Train is inserted above Iron Path
        waitUntil("the first screen's reload") { list.childCount == 2 }
        // The newer download is listed first, so Iron Path moves from position 0 to position 1.
        assertEquals(listOf(nightTrain, ironPath), first.inputMapper.oldList.map { it.path })

        // Position 1 must act on Iron Path, not on the download that was at position 0 when the
        // row was first bound. The same holds for the sheet: its title and its delete.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(ironPath, shadowOf(first).nextStartedActivity.getStringExtra("url"))
        first.sheetButton(1) { assertEquals("Iron Path_dl1.mp4", it.binding.tvTitle.text.toString()); it.binding.btnDelete }
        waitUntil("Iron Path's task to go") { first.inputMapper.oldList.size == 1 }
        assertEquals(nightTrain, first.inputMapper.oldList.single().path)
        // Deleting removes the file on disk as well as the task, and leaves the other download's
        // file alone.
        assertFalse(File(ironPath).exists())
        assertTrue(File(nightTrain).exists())
    }

    @Test
    fun aRunningDownloadIsPausedAndResumedFromTheSheetAndDeleteStopsOne() {
        val base = DownloadTestSupport.startPanel()
        // HeldClient blocks the first connection until release(). The pause is clicked while the
        // download is provably running but has received no bytes yet.
        val held = DownloadTestSupport.HeldClient()
        DownloadComponents.instance.httpClient = held
        val screen = openDownloader1(base, 202, "Second")
        waitUntil("the download to start") { held.reached.count == 0L && screen.task()?.status == DownloadInfo.STATUS_DOWNLOADING }

        screen.sheetButton { it.binding.btnPause }
        held.release()
        waitUntil("the pause to show") { screen.task()?.status == DownloadInfo.STATUS_PAUSED }
        idle(500)
        val row = (screen.binding.titleText as RecyclerView).findViewHolderForAdapterPosition(0) as VhSaved
        assertEquals(DownloadInfo.STATUS_PAUSED.toStatus(), row.binding.tvStatus.text.toString())
        // A paused download has no file at its final path yet.
        assertFalse(File(screen.task()!!.path).exists())

        screen.sheetButton { it.binding.btnResume }
        waitUntil("the resumed movie to complete") { screen.task()?.status == DownloadInfo.STATUS_COMPLETED }
        // After resume, the finished file must hold all 5000 bytes, with nothing lost or repeated
        // across the pause.
        assertArrayEquals(movieBytes, File(screen.task()!!.path).readBytes())

        // Stop: a running download deleted from its sheet leaves neither a task nor a file
        val third = DownloadTestSupport.HeldClient()
        DownloadComponents.instance.httpClient = third
        // Started directly with url and name extras, not through the sheet. The expected file name
        // is "Third.mp4", with no _dl1 suffix.
        val thirdScreen = Robolectric.buildActivity(DownloadedActivity::class.java,
            Intent(context, DownloadedActivity::class.java).putExtra("url", "$base/movie/u/p/203.mp4").putExtra("name", "Third")).setup().get()
        waitUntil("the third download to start") { third.reached.count == 0L && thirdScreen.task()?.path?.endsWith("Third.mp4") == true }
        val path = thirdScreen.task()!!.path
        thirdScreen.sheetButton { it.binding.btnDelete }
        third.release()
        waitUntil("the third task to go") { thirdScreen.inputMapper.oldList.none { it.path == path } }
        idle(500)
        // Neither the final file nor its ".temp" partial file may remain.
        assertFalse(File(path).exists() || File("$path.temp").exists())
        // Only the resumed download is left, so the list of completed downloads holds exactly one
        // entry.
        assertEquals(listOf(DownloadInfo.STATUS_COMPLETED), downloads.DownloadManager.getInstance(context).getCompletedDownloads().map { it.status })
    }

    @Test
    fun theCompletionBroadcastReloadsTheListASecondLater() {
        DownloadTestSupport.startPanel()
        val screen = Robolectric.buildActivity(DownloadedActivity::class.java).setup().get()
        idle(500)
        // Writes a completed task straight into the repository, bypassing the queue, so only the
        // broadcast can make the screen show it.
        downloads.DownloadManager.getInstance(context).repository.update(
            DownloadInfo(7, "http://127.0.0.1/movie/u/p/9.mp4", "/tmp/Nine.mp4", DownloadInfo.STATUS_COMPLETED, 9, 9, 1)
        )
        context.sendBroadcast(Intent("com.evrevo.xtreamplayeranddownloader.downloadcompleted"))
        // 900 ms of looper time must not be enough for the reload: the list is still empty.
        // waitUntil then moves the clock on in 100 ms steps until the row appears.
        idle(900)
        assertEquals(0, screen.inputMapper.itemCount)
        waitUntil("the reload") { screen.inputMapper.itemCount == 1 }
    }
}
