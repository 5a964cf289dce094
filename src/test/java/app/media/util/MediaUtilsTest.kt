/*
 * Runs MediaUtils.loadSubtitles against StandInServer and a libVLC MediaPlayer. The server returns
 * three files, two of them for id 603. The test expects those two to be saved under dir as
 * movie_sub_0.vtt and movie_sub_1.vtt and attached to the player as slaves. It also expects the
 * request to carry the device id, and an alert to report the count and the languages.
 */
package app.media.util

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import alert.AlertBuilder
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.PrefsX
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.MediaPlayer
import standin.StandInServer
import java.io.File

/** Subtitle loading against the subtitle service's stand-in, on the libVLC stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaUtilsTest {

    /**
     * Clears the host property and stops the server so that later tests do not reach this one's
     * server.
     */
    @After
    fun stop() {
        System.clearProperty("app.hosts")
        StandInServer.stop()
    }

    @Test
    fun subtitlesOfATitleAreFetchedSavedAndAttached() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The device id set here must come back in the request line asserted at the end.
        App.prefsX = PrefsX(app).apply { myDeviceID = "device-7" }
        // app.hosts is set to the base address that start returns, so the app's requests reach
        // this server.
        System.setProperty("app.hosts", StandInServer.start(0))
        // The 604 entry has another id and is expected to be left out.
        StandInServer.put("subtitles", """{"files": [
            {"id": "603", "code": "fr", "lang": "French", "name": "603-fr.vtt", "text": "WEBVTT\n\n00:00.000 --> 00:01.000\nBonjour"},
            {"id": "603", "code": "en", "lang": "English", "name": "603-en.vtt", "text": "WEBVTT\n\n00:00.000 --> 00:01.000\nHello"},
            {"id": "604", "code": "en", "lang": "English", "name": "604-en.vtt", "text": "WEBVTT"}]}""")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val player = MediaPlayer(LibVLC(activity))
        val dir = File(activity.filesDir, "subs").apply { mkdirs() }

        runBlocking {
            // The language list is fr then en, and the saved files are expected in that order:
            // movie_sub_0 French, movie_sub_1 English.
            MediaUtils.loadSubtitles(activity, "http://203.0.113.10/capsub-v3-multilang.php?language=fr,en&id=603", dir, player)
        }
        // Idling the main looper runs work posted to it, such as showing the alert.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("0 " + android.net.Uri.fromFile(File(dir, "movie_sub_0.vtt")), "0 " + android.net.Uri.fromFile(File(dir, "movie_sub_1.vtt"))), player.slaves)
        assertTrue(File(dir, "movie_sub_0.vtt").readText().contains("Bonjour"))
        assertTrue(StandInServer.requests().contains("GET /capsub-v3-multilang.php?language=fr,en&id=603 X-Froggy-du=device-7"))
        val alert = AlertBuilder.rootViewRef?.get()
        // Searches the alert root's children for an AlertView whose text contains "2 French,
        // English".
        assertTrue(alert != null && (0 until alert.childCount).any { (alert.getChildAt(it) as? AlertBuilder.AlertView)?.text?.text?.contains("2 French, English") == true })
    }
}
