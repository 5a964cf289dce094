package app.listener

import android.util.Xml
import com.evrevo.xtreamplayeranddownloader.retrofit.Hosts
import org.xmlpull.v1.XmlPullParser
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Fetches, once, where this client is and the speed-test servers. SpeedTestTask waits for it (join)
 * and finds servers empty when either request failed.
 */
class SpeedTestThread : Thread() {
    var clientLat = 0.0
    var clientLon = 0.0

    /** Each server as [lat, lon, name, country, cc, sponsor, host, upload URL]. */
    val servers = ArrayList<List<String>>()

    override fun run() {
        try {
            read(Hosts.url(Hosts.SPEEDTEST + "/speedtest-config.php")) { p ->
                if (p.name == "client") {
                    clientLat = p.getAttributeValue(null, "lat").toDouble()
                    clientLon = p.getAttributeValue(null, "lon").toDouble()
                }
            }
            read(Hosts.url(Hosts.SPEEDTEST + "/speedtest-servers-static.php")) { p ->
                if (p.name == "server") servers.add(
                    listOf("lat", "lon", "name", "country", "cc", "sponsor", "host", "url").map { p.getAttributeValue(null, it) ?: "" })
            }
        } catch (e: Exception) {
            servers.clear()
        }
    }

    private fun read(url: String, onTag: (XmlPullParser) -> Unit) {
        val parser = Xml.newPullParser()
        open(url).inputStream.use { input ->
            parser.setInput(input, "UTF-8")
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG) onTag(parser)
            }
        }
    }

    companion object {
        /** A connection that has answered 200, or IOException. */
        fun open(url: String, configure: (HttpURLConnection) -> Unit = {}): HttpURLConnection {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            configure(connection)
            if (connection.responseCode != 200) throw IOException("HTTP " + connection.responseCode + " from " + url)
            return connection
        }
    }
}
