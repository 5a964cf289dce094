/*
 * Collects stateless helpers that each work alone, with no shared state and no required call
 * order. Several of them catch failures and return a fallback instead of throwing: the input
 * bitmap, the original URL, an empty string, or simply returning early. loadSubtitles is the only
 * multi-step path. It fetches a JSON subtitle list, downloads each entry to a file, attaches the
 * files to the player, and then posts a summary alert onto the UI thread.
 */
package app.media.util

import alert.AlertBuilder
import alerts.AlertFactory
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.format.DateFormat

import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.SubtitleResponse
import com.google.gson.Gson

import compat.ContextCompatHelper

import java.io.File
import java.net.HttpURLConnection
import java.net.NetworkInterface
import java.net.URL
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import network.ApiClient

import org.videolan.libvlc.MediaPlayer

import retrofit2.Call
import retrofit2.Response

/**
 * Media helpers: bitmap blur, size/duration/date formatting,
 * redirect resolving, local IP lookup, colour parsing and subtitle loading.
 */
object MediaUtils {

    /**
     * Returns a blurred copy of input, or input itself whenever the copy or any RenderScript step
     * fails, including a radius outside the range ScriptIntrinsicBlur accepts.
     */
    fun blurBitmap(context: Context, input: Bitmap, radius: Float): Bitmap {
        return try {
            // Blurs a mutable copy with the same config; a bitmap with no config is returned
            // unchanged.
            val bitmap = input.copy(input.config ?: return input, true) ?: return input
            val output = Bitmap.createBitmap(bitmap)
            val rs = RenderScript.create(context)
            try {
                val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
                val inAlloc  = Allocation.createFromBitmap(rs, bitmap)
                val outAlloc = Allocation.createFromBitmap(rs, output)
                script.setInput(inAlloc)
                script.setRadius(radius)
                script.forEach(outAlloc)
                outAlloc.copyTo(output)
            } finally {
                // Releases the RenderScript context even when the blur throws, before the outer
                // catch falls back to input.
                rs.destroy()
            }
            output
        } catch (_: Throwable) {
            input
        }
    }

    /**
     * Picks the largest unit the size reaches; for example, 1536 is at least 1024, so it gives
     * 1536/1024 = "1.5 KB", and 500 gives "500 B".
     */
    fun formatFileSize(bytes: Long): String? {
        val k   = 1024L
        val kb  = k
        val mb  = kb * k
        val gb  = mb * k
        val tb  = gb * k
        val units = longArrayOf(tb, gb, mb, kb, 1L)
        val names = arrayOf("TB", "GB", "MB", "KB", "B")
        // Zero and negative sizes give an empty string, so the loop only runs for sizes of at
        // least one byte.
        if (bytes < 1) return ""
        for (i in units.indices) {
            if (bytes >= units[i]) {
                val size = if (units[i] > 1L) bytes.toDouble().div(units[i]) else bytes.toDouble()
                return "${DecimalFormat("#,##0.#").format(size)} ${names[i]}"
            }
        }
        return null
    }

    fun formatDuration(milliSeconds: Long): String {
        var secs = milliSeconds / 1000
        // secs is read before the also block runs, so hours uses the full seconds while secs keeps
        // only the remainder; 3725000 ms gives 3725 s, so hours is 1 and secs becomes 125.
        val hours = secs / (60 * 60).also { secs = secs % (60 * 60) }
        val mins  = secs / 60
        val remainingsecs = secs % 60
        // Continuing that example, 125 s is 2 minutes and 5 seconds, giving "1:02:05", while 65000
        // ms has no hours and gives "1:05".
        return when {
            hours > 0 ->
                String.format("%d:%02d:%02d", hours, mins, remainingsecs)
            else ->
                String.format("%d:%02d", mins, remainingsecs)
        }
    }

    /**
     * A null time or a pattern SimpleDateFormat rejects both give an empty string.
     */
    fun formatDate(context: Context, time: Long?, formatString: String): String {
        if (time == null) return ""
        var mFormat = formatString
        return try {
            if (DateFormat.is24HourFormat(context)) {
                // In 24-hour mode, 12-hour hour fields become 24-hour ones and every 'a' is
                // removed, so "hh:mm a" becomes "HH:mm ".
                mFormat = mFormat.replace("hh", "HH").replace("a", "")
                val simpleDateFormat = SimpleDateFormat(mFormat)
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = time
                simpleDateFormat.format(calendar.time)
            } else {
                val simpleDateFormat = SimpleDateFormat(mFormat)
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = time
                simpleDateFormat.format(calendar.time)
            }
        } catch (_: Throwable) {
            ""
        }
    }

    /**
     * Follows 301, 302 and 303 responses one hop per recursive call and returns the first URL that
     * answers with any other code; any exception returns the URL being checked.
     */
    fun resolveRedirect(url: URL): URL {
        return try {
            val conn = url.openConnection() as HttpURLConnection
            // Redirects are turned off so the status and Location header of this hop can be read
            // directly.
            conn.instanceFollowRedirects = false
            val code: Int
            val header: String?
            try {
                conn.connect()
                code = conn.responseCode
                header = conn.getHeaderField("Location")
            } finally {
                conn.disconnect()
            }
            when (code) {
                HttpURLConnection.HTTP_MOVED_PERM,
                HttpURLConnection.HTTP_MOVED_TEMP,
                HttpURLConnection.HTTP_SEE_OTHER -> {
                    var location = header!!
                    if (location.startsWith("/")) {
                        location = url.protocol + "://" + url.authority + location
                    }
                    resolveRedirect(URL(location))
                }
                else -> url
            }
        } catch (e: Exception) {
            url
        }
    }

    fun getLocalIpAddress(): String {
        try {
            // Returns the first non-loopback address in interface enumeration order, or an empty
            // string if none is found or enumeration fails.
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (networkInterface in interfaces) {
                val inetAddresses = Collections.list(networkInterface.inetAddresses)
                for (address in inetAddresses) {
                    if (!address.isLoopbackAddress) {
                        val hostAddress = address.hostAddress ?: ""
                        // IPv6 text forms contain colons, so an address without a colon is taken
                        // as IPv4.
                        val isIPv4 = hostAddress.indexOf(':') < 0
                        if (isIPv4) return hostAddress
                    }
                }
            }
        } catch (_: Exception) {}
        return ""
    }

    /**
     * Reads exactly six hex digits after removing '#' and packs them as 0xRRGGBB with no alpha
     * byte; for example, "#FF8000" gives 0xFF8000.
     */
    fun parseHexColor(hex: String): Int {
        val cleanHex = hex.replace("#", "")
        val r = cleanHex.substring(0, 2).toInt(16)
        val g = cleanHex.substring(2, 4).toInt(16)
        val b = cleanHex.substring(4, 6).toInt(16)
        return (r shl 16) or (g shl 8) or b
    }

    suspend fun loadSubtitles(context: Activity, path: String, targetDir: File, player: MediaPlayer?) {
        try {
            val userId = MyUtils.getUserId()
            // The index request carries the user id, while the later file downloads send the
            // device id under the same header name.
            val specialHeaders = mapOf("X-Froggy-du" to userId)
            val deviceId = MyUtils.getDeviceId()
            val specialHeadersDoor = mapOf("X-Froggy-du" to deviceId)
            val api = ApiClient.getService()
            val call: Call<String> = api.getStringWithHeaders(path, specialHeaders)
            val response: Response<String> = call.execute()
            if (!response.isSuccessful) return
            val body = response.body()
            val gson = Gson()
            val subtitlesData: SubtitleResponse = gson.fromJson(body, SubtitleResponse::class.java)
            // Stops silently when the server reports failure or lists no subtitle paths.
            if (!subtitlesData.status || subtitlesData.paths.isEmpty()) return
            val downloadedFiles = mutableListOf<File>()
            // Each subtitle is saved as movie_sub_<index>.vtt in targetDir, so a later load
            // overwrites files that share an index.
            subtitlesData.paths.forEachIndexed { i, subtitle ->
                val file = File(targetDir, "movie_sub_$i.vtt")
                // fetch each subtitle file on the IO dispatcher
                withContext(Dispatchers.IO) {
                    DownloadSubtitleTask(subtitle.path, specialHeadersDoor, file)
                }
                // Only files that exist after the download step are counted and attached.
                if (file.exists()) downloadedFiles.add(file)
            }
            downloadedFiles.forEach { file ->
                player?.addSlave(0, Uri.fromFile(file), false)
            }
            var langsMsg = ""
            // Builds the language list as "value, " for each entry, keeping the trailing
            // separator.
            subtitlesData.langs.forEach { (_, value) -> langsMsg += "$value, " }
            val alertBuilder = AlertFactory.create(context)
            alertBuilder.alertView?.setText(context.getString(R.string.total_sub_loaded,
                downloadedFiles.size.toString() + " " + langsMsg))
            alertBuilder.alertView?.setIcon(R.drawable.circle_info_solid)
            alertBuilder.alertView?.setIconColorFilter(0)
            alertBuilder.alertView?.setIconSize(R.dimen.base_size_44)
            // The alert background colour is set only if the weak root view reference still points
            // to a view.
            AlertBuilder.rootViewRef?.get()?.let {
                alertBuilder.alertView?.setAlertBackgroundColor(
                    ContextCompatHelper.getColor(it.context.applicationContext, R.color.colorTop)
                )
            }
            // The alert view is added through the main looper because views may only be changed on
            // the UI thread.
            AlertBuilder.rootViewRef?.get()?.let { group ->
                Handler(Looper.getMainLooper()).post { group.addView(alertBuilder.alertView) }
            }
        } catch (_: Throwable) {}
    }
}
