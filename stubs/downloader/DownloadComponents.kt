// Stand-in for the download library's settings holder (a library served by no registry here, used
// by the app under the renamed package `downloader`): what App sets in onCreate.
package downloader

import network.DefaultHttpClient
import network.HttpClient
import storage.DownloadDatabase

class DownloadComponents private constructor() {
    var readTimeout = 20_000
    var connectTimeout = 20_000
    var userAgent: String? = null
    var httpClient: HttpClient = DefaultHttpClient()

    /** Where partial downloads are kept; without one a download restarts from byte 0. */
    var database: DownloadDatabase? = null

    companion object {
        @JvmStatic
        val instance = DownloadComponents()
    }
}
