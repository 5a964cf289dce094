/*
 * Runs the speed-test screen end to end against a StandInServer reached through the app.hosts
 * property. A click on the start button begins a run, and runTest waits for the button to come
 * back enabled before the texts, the requests and the server's upload record are checked. One test
 * swaps the server listing for a refusal and checks the error text and that speedThread is left
 * null. The last test checks the SpeedResult and LatencyMetrics arithmetic directly.
 */
package egcodes.com.speedtest

import android.app.Application
import android.os.Looper
import android.widget.Button
import app.listener.SpeedTestTask
import app.metrics.LatencyMetrics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import results.SpeedResult
import standin.StandInServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeedTestTest {
    private lateinit var base: String

    @Before
    fun start() {
        base = StandInServer.start(0)
        System.setProperty("app.hosts", base)
        // The client at 0,0; "Near" is 1.5 km east of it; "Nearest" (0.5 km) does not answer.
        StandInServer.put("speedtest", """{"client": {"lat": "0", "lon": "0"}, "servers": [
            {"name": "Near", "lat": "0", "lon": "0.01349"},
            {"name": "Nearest", "lat": "0", "lon": "0.0045", "url": "http://127.0.0.1:1/speedtest/upload.php"}]}""")
    }

    @After
    fun stop() {
        System.clearProperty("app.hosts")
        StandInServer.stop()
    }

    private fun runTest(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val button = activity.findViewById<Button>(com.evrevo.xtreamplayeranddownloader.R.id.speed_start)
        button.performClick()
        // Waits at most 60 s of wall-clock time, idling the main looper so results posted to the
        // main thread reach the views; a button still disabled afterwards fails the assertion
        // below.
        val end = System.currentTimeMillis() + 60_000
        while (!button.isEnabled && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(button.isEnabled)
        return activity
    }

    @Test
    fun measuresPingDownloadAndUploadAgainstTheNearestServer() {
        val activity = runTest()
        val button = activity.findViewById<Button>(com.evrevo.xtreamplayeranddownloader.R.id.speed_start)
        // 1.5 km is 0.01349° of longitude at the equator, at about 111.3 km per degree.
        assertEquals("Host Location: Near [Distance: 1.5 km]", button.text.toString())
        assertTrue(activity.pingText.text.toString(), Regex("[0-9.]+ ms").matches(activity.pingText.text))
        for (text in listOf(activity.downloadText.text, activity.uploadText.text))
            assertTrue(text.toString(), Regex("[0-9.]+ Mbps").matches(text) && text.toString() != "0 Mbps")
        // Every file was fetched and every upload byte reached the server.
        val requests = StandInServer.requests()
        for (n in SpeedTestTask.DOWNLOAD_SIDES) assertTrue(requests.contains("GET /speedtest/random${n}x$n.jpg"))
        // The server's record of the run, served at /standin/speedtest, must count exactly the sum
        // of UPLOAD_SIZES.
        val uploaded = URL("$base/standin/speedtest").readText()
        assertTrue(uploaded, uploaded.contains("\"uploaded_bytes\":" + SpeedTestTask.UPLOAD_SIZES.sum()))
        assertEquals(listOf(1, 1, 1), listOf(activity.pingLayout, activity.downloadLayout, activity.uploadLayout).map { it.childCount })
    }

    @Test
    fun aRefusingServerGivesTheHostLocationError() {
        StandInServer.put("speedtest", """{"refuse": true}""")
        val activity = runTest()
        val button = activity.findViewById<Button>(com.evrevo.xtreamplayeranddownloader.R.id.speed_start)
        assertEquals("There was a problem in getting Host Location. Try again later.", button.text.toString())
        assertEquals("0 Mbps", activity.downloadText.text.toString())
        // The server list is asked for again on the next start.
        assertNull(activity.speedThread)
    }

    @Test
    fun speedsComeFromBytesOverTimeAndLatencyFromTheRoundTrips() {
        val result = SpeedResult(1000, 10, 6000, 30)
        // Speed scales with the first argument: 2000 over 10 doubles 1000 over 10. averageMbps
        // uses the second pair, and 6000 / 30 = 200 against 1000 / 10 = 100, so it is twice mbps.
        assertEquals(2.0, SpeedResult(2000, 10, 0, 1).speed / result.speed, 1e-9)
        assertEquals(2.0, result.averageMbps() / result.mbps, 1e-9)
        // 1,000,000 bytes in 1,000,000,000 ns, one second, is 8,000,000 bits/s, that is 8 Mbps.
        assertEquals(8.0, SpeedResult.mbps(1_000_000, 1_000_000_000), 1e-9)
        val metrics = LatencyMetrics()
        listOf(10.0, 14.0, 12.0).forEach { metrics.add(it) }
        metrics.lost()
        // Worked example: the current ping is the last one, 12; the mean of 10, 14 and 12 is 12;
        // jitter is the mean of the steps 4 and 2, which is 3; one lost of four pings is 25%.
        assertEquals(listOf(12.0, 12.0, 3.0, 25.0), listOf(metrics.currentPingMs, metrics.pingMs, metrics.jitterMs, metrics.packetLoss))
    }
}
