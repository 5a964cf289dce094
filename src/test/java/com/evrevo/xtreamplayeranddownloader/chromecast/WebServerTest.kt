package com.evrevo.xtreamplayeranddownloader.chromecast

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** A downloaded file served to the Cast device by WebServer on this machine, and its Range rules. */
class WebServerTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: WebServer
    private val bytes = ByteArray(1000) { (it * 7).toByte() }

    @After
    fun stop() = server.stop()

    /** The server as the downloads list starts it (port 5000, or the next one when that is taken). */
    private fun serve(): String {
        server = WebServer.newInstance()
        while (!server.isAlive) server = WebServer.newInstance()
        server.setServerIpAddress("127.0.0.1")
        server.path = folder.newFile("movie.mp4").apply { writeBytes(bytes) }.path
        return server.getServerUrl()
    }

    private fun get(url: String, vararg headers: Pair<String, String>): Triple<Int, Map<String, String>, ByteArray> {
        val c = URL(url).openConnection() as HttpURLConnection
        headers.forEach { c.setRequestProperty(it.first, it.second) }
        val code = c.responseCode
        val body = (if (code < 400) c.inputStream else c.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
        return Triple(code, c.headerFields.filterKeys { it != null }.mapValues { it.value.first() }, body)
    }

    @Test
    fun aDownloadedFileIsServedWholeAndByRange() {
        val url = serve()
        assertTrue(url.matches(Regex("http://127\\.0\\.0\\.1:50\\d\\d")))

        val (code, headers, body) = get(url)
        assertEquals(200, code)
        assertEquals("bytes", headers["Accept-Ranges"])
        assertArrayEquals(bytes, body)

        val (rCode, rHeaders, rBody) = get("$url/any", "Range" to "bytes=100-199")
        assertEquals(206, rCode)
        assertEquals("bytes 100-199/1000", rHeaders["Content-Range"])
        assertArrayEquals(bytes.copyOfRange(100, 200), rBody)
    }

    @Test
    fun rangeRules() {
        val url = serve()
        // An open range runs to the end of the file.
        val (code, headers, body) = get(url, "Range" to "bytes=990-")
        assertEquals(206, code)
        assertEquals("bytes 990-999/1000", headers["Content-Range"])
        assertArrayEquals(bytes.copyOfRange(990, 1000), body)
        // A range that starts past the end is refused.
        val (past, pastHeaders, _) = get(url, "Range" to "bytes=1000-1010")
        assertEquals(416, past)
        assertEquals("bytes 0-0/1000", pastHeaders["Content-Range"])
        // The file's ETag answers "not modified".
        val etag = get(url).second["ETag"]!!
        assertEquals(304, get(url, "If-None-Match" to etag).first)
    }

    @Test
    fun aRestartMovesToTheNextPort() {
        serve()
        val first = server.port
        server = WebServer.newInstance()
        assertEquals(first + 1, server.port)
    }
}
