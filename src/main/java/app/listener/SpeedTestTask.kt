package app.listener

import android.location.Location
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.metrics.LatencyMetrics
import egcodes.com.speedtest.MainActivity
import results.SpeedResult
import java.text.DecimalFormat

/**
 * One run of the speed test, started by the start button (StreamClickListener branch 0): picks the
 * server, then measures latency, download and upload against it. Runs on its own thread and shows
 * everything through the screen's UI thread, in order.
 */
class SpeedTestTask(
    val activity: MainActivity,
    val button: Button,
    val format: DecimalFormat
) : SpeedTestScreen(), Runnable {
    var animation: Animation? = null
    val indicator: View = activity.needle

    /** The readout of the transfer being measured (speedText): download, then upload. */
    var resultText: TextView
        get() = speedText
        set(value) {
            speedText = value
        }

    init {
        speedText = activity.downloadText
    }

    override fun run() {
        ui {
            // What MultiTask kind 0 does (that hub stays out of the build): readouts to zero, charts cleared.
            activity.pingText.setText("0 ms")
            activity.pingLayout.removeAllViews()
            activity.downloadText.setText("0 Mbps")
            activity.downloadLayout.removeAllViews()
            activity.uploadText.setText("0 Mbps")
            activity.uploadLayout.removeAllViews()
            activity.latencyText.text = ""
        }
        ui(HostLocationStatusRunnable(button, 0))
        try {
            val hosts = activity.speedThread!!
            hosts.join()
            val (server, distance) = bestServer(hosts)
            ui(HostDistanceLabel(button, server, distance))
            val url = server[7]
            val base = url.substring(0, url.lastIndexOf('/') + 1)

            val metrics = LatencyMetrics()
            for (i in 0 until PINGS) {
                val ms = ping(base)
                if (ms == null) metrics.lost() else {
                    metrics.add(ms)
                    ui(LatencyLabelUpdater(activity, format, metrics, 0))
                }
            }
            ui(LatencyLabelUpdater(activity, format, metrics, 1))
            ui(ChartBuildTask(ArrayList(metrics.samples), activity, activity.chartSettings, activity.pingLayout, 0))
            ui {
                activity.latencyText.text = "Jitter: " + format.format(metrics.jitterMs) + " ms   Packet loss: " +
                        format.format(metrics.packetLoss) + " %"
            }

            ui { resultText = activity.downloadText }
            val buffer = ByteArray(64 * 1024)
            val download = Meter()
            for (n in DOWNLOAD_SIDES) {
                if (download.elapsed() > LIMIT_NS) break
                SpeedTestThread.open(base + "random" + n + "x" + n + ".jpg").inputStream.use { input ->
                    while (true) {
                        val k = input.read(buffer)
                        if (k < 0) break
                        download.moved(k.toLong(), false)
                    }
                }
                download.moved(0, true)
            }
            download.finish(activity.downloadLayout, 1)

            ui { resultText = activity.uploadText }
            val upload = Meter()
            for (n in UPLOAD_SIZES) {
                if (upload.elapsed() > LIMIT_NS) break
                SpeedTestThread.open(url) { c ->
                    c.doOutput = true
                    c.requestMethod = "POST"
                    c.setFixedLengthStreamingMode(n)
                    c.outputStream.use { output ->
                        var left = n
                        while (left > 0) {
                            val k = Math.min(left, buffer.size)
                            output.write(buffer, 0, k)
                            left -= k
                            upload.moved(k.toLong(), false)
                        }
                    }
                }.inputStream.close()
                upload.moved(0, true)
            }
            upload.finish(activity.uploadLayout, 2)
        } catch (e: Exception) {
            // No server list, no server answering or a transfer refused: the host-location error;
            // the list is fetched again on the next start.
            activity.speedThread = null
            ui(HostLocationStatusRunnable(button, 1))
        }
        ui { button.isEnabled = true }
    }

    /** Among the nearest servers, the one that answers fastest, with its distance in metres. */
    private fun bestServer(hosts: SpeedTestThread): Pair<List<String>, Double> {
        val distances = HashMap<List<String>, Double>()
        for (server in hosts.servers) {
            val result = FloatArray(1)
            Location.distanceBetween(hosts.clientLat, hosts.clientLon, server[0].toDouble(), server[1].toDouble(), result)
            distances[server] = result[0].toDouble()
        }
        var best: List<String>? = null
        var bestMs = Double.MAX_VALUE
        for (server in hosts.servers.sortedBy { distances[it] }.take(NEAREST)) {
            val ms = ping(server[7].substring(0, server[7].lastIndexOf('/') + 1)) ?: continue
            if (ms < bestMs) {
                best = server
                bestMs = ms
            }
        }
        if (best == null) throw IllegalStateException("no speed-test server answered")
        return Pair(best, distances[best]!!)
    }

    /** One round trip to the server's latency file in ms, or null when it got no answer. */
    private fun ping(base: String): Double? = try {
        val start = System.nanoTime()
        SpeedTestThread.open(base + "latency.txt").inputStream.use { it.readBytes() }
        (System.nanoTime() - start) / 1e6
    } catch (e: Exception) {
        null
    }

    private fun ui(action: Runnable) = activity.runOnUiThread(action)

    /** Counts the bytes of one direction and shows its speed: a span at least every SPAN_NS. */
    private inner class Meter {
        val start = System.nanoTime()
        var total = 0L
        var spanStart = start
        var spanBytes = 0L
        val rates = ArrayList<Double?>()

        fun elapsed() = System.nanoTime() - start

        fun moved(bytes: Long, endOfFile: Boolean) {
            total += bytes
            val now = System.nanoTime()
            if (!endOfFile && now - spanStart < SPAN_NS) return
            val result = SpeedResult(total - spanBytes, now - spanStart, total, now - start)
            spanStart = now
            spanBytes = total
            rates.add(result.speed)
            val angle = angleOf(result.speed)
            ui {
                MainActivity.startAngle = MainActivity.targetAngle
                MainActivity.targetAngle = angle
            }
            ui(SpeedResultTask(this@SpeedTestTask, format, result, 1))
        }

        fun finish(layout: LinearLayout, mode: Int) {
            val nanos = elapsed()
            ui(SpeedResultTask(this@SpeedTestTask, format, SpeedResult(total, nanos, total, nanos), 0))
            ui(ChartBuildTask(rates, activity, activity.chartSettings, layout, mode))
        }
    }

    companion object {
        const val PINGS = 10
        const val NEAREST = 5
        const val SPAN_NS = 100_000_000L
        const val LIMIT_NS = 8_000_000_000L
        val DOWNLOAD_SIDES = intArrayOf(350, 500, 750, 1000, 1500, 2000)
        val UPLOAD_SIZES = intArrayOf(250_000, 500_000, 1_000_000, 2_000_000)

        /** The gauge needle's angle for a speed: 0 to 270 degrees over 0 to 1000 Mbps, logarithmic. */
        fun angleOf(mbps: Double) = (270 * Math.log1p(mbps) / Math.log1p(1000.0)).coerceIn(0.0, 270.0).toInt()
    }
}
