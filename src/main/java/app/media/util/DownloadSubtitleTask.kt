package app.media.util

import com.evrevo.xtreamplayeranddownloader.retrofit.Hosts
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Saves the subtitle file at url into file, sending the given headers; a failed fetch leaves no file. */
@Suppress("FunctionName")
fun DownloadSubtitleTask(url: String, headers: Map<String, String>, file: File) {
    try {
        val conn = URL(Hosts.url(url)).openConnection() as HttpURLConnection
        headers.forEach { (k, v) -> conn.setRequestProperty(k, v) }
        if (conn.responseCode != HttpURLConnection.HTTP_OK) { file.delete(); return }
        conn.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
    } catch (_: Exception) {
        file.delete()
    }
}
