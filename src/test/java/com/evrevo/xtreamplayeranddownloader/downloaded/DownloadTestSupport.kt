package com.evrevo.xtreamplayeranddownloader.downloaded

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.justShow
import downloader.DownloadComponents
import java.net.HttpURLConnection
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import network.DefaultHttpClient
import network.HttpClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The panel stand-in with movies 201-203 of [BYTES] bytes each, and a fresh download queue over it. */
object DownloadTestSupport {
    const val BYTES = 5000
    val context get() = RuntimeEnvironment.getApplication()

    /** The movie files' bytes as the stand-in serves them. */
    val movieBytes = ByteArray(BYTES) { (it * 31 + 7).toByte() }

    fun startPanel(): String {
        val base = StandInServer.start(0)
        StandInServer.put("panel", """{"users":[{"username":"u","password":"p"}],"stream_bytes":$BYTES,
            "vod_streams":[{"stream_id":201,"container_extension":"mp4"},{"stream_id":202,"container_extension":"mp4"},
                           {"stream_id":203,"container_extension":"mp4"}]}""")
        // A new queue over this test's application, with the library's default HTTP layer
        downloads.DownloadManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        DownloadComponents.instance.httpClient = DefaultHttpClient()
        App.prefsX = PrefsX(context)
        return base
    }

    /** The downloaders sheet of a details page, shown on a plain screen; [turned]: the screen is then rebuilt, as on a rotation. */
    fun showSheet(url: String, name: String, turned: Boolean = false): DownloadersSheet {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        DownloadersSheet(url, name).justShow(host.get()); idle()
        if (turned) host.recreate().also { idle() }
        return host.get().supportFragmentManager.fragments.single() as DownloadersSheet
    }

    /** DownloadQueueService runs, and binding it hands over its binder (Robolectric binds no service by itself). */
    fun runQueueService(): DownloadQueueService {
        val service = Robolectric.buildService(DownloadQueueService::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            Intent(context, DownloadQueueService::class.java), ComponentName(context, DownloadQueueService::class.java), service.binder
        )
        return service
    }

    fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (its clock 100 ms a step) until [done]. */
    fun waitUntil(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out waiting for $what" }
            idle()
            Thread.sleep(5)
        }
    }

    /** The library's HTTP layer, holding the first download it opens until [release]. */
    class HeldClient : HttpClient {
        private val held = CountDownLatch(1)
        val reached = CountDownLatch(1)
        @Volatile var opened = false
        private val real = DefaultHttpClient()

        override fun open(url: String, from: Long, headers: Map<String, String>): HttpURLConnection {
            if (reached.count > 0) {
                reached.countDown()
                held.await(10, TimeUnit.SECONDS)
            }
            return real.open(url, from, headers).also { opened = true }
        }

        fun release() {
            held.countDown()
            waitUntil("the held download to go on") { opened }
            Thread.sleep(200)
        }
    }
}
