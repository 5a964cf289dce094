// Stand-in for the download library's HTTP layer (a library served by no registry here, used by
// the app under the renamed package `network`): opens a connection for a download, from a byte
// offset, following redirects.
package network

import downloader.DownloadComponents
import java.net.HttpURLConnection
import java.net.URL

/** How the download queue reaches a server; App sets DownloadComponents.httpClient to one. */
interface HttpClient {
    /** Opens [url] asking for the bytes from [from] on (a Range request when [from] > 0). */
    fun open(url: String, from: Long, headers: Map<String, String>): HttpURLConnection
}

class DefaultHttpClient : HttpClient {

    override fun open(url: String, from: Long, headers: Map<String, String>): HttpURLConnection {
        val settings = DownloadComponents.instance
        var location = url
        // Redirects are followed by hand, so that an http -> https hop is followed too
        for (hop in 0..MAX_REDIRECTS) {
            val connection = URL(location).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            connection.connectTimeout = settings.connectTimeout
            connection.readTimeout = settings.readTimeout
            settings.userAgent?.let { connection.setRequestProperty("User-Agent", it) }
            headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            if (from > 0) connection.setRequestProperty("Range", "bytes=$from-")
            val code = connection.responseCode
            val next = connection.getHeaderField("Location")
            if (code !in REDIRECTS || next == null) return connection
            connection.disconnect()
            location = URL(URL(location), next).toString()
        }
        throw java.io.IOException("Too many redirects: $url")
    }

    companion object {
        private const val MAX_REDIRECTS = 5
        private val REDIRECTS = setOf(301, 302, 303, 307, 308)
    }
}
