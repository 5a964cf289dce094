package com.evrevo.xtreamplayeranddownloader

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import app.media.util.MediaUtils
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import org.apache.commons.io.FilenameUtils
import java.net.URLEncoder
import kotlin.random.Random
import kotlin.random.nextInt

/** The old layer's shared helpers. */
class MyUtils {

    companion object {

        fun log(message: String) {
            Log.d("MyUtils", message)
        }

        /** The older lists' poster: [url] into [imageView] through Glide; a failed load leaves it empty. */
        fun loadPoster(imageView: android.widget.ImageView, url: String, density: Float = 1f) {
            try {
                com.bumptech.glide.Glide.with(imageView).load(url).into(imageView)
            } catch (_: Throwable) {
            }
        }

        fun isTouchEnabled(context: Context): Boolean =
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)

        /** True when the id holds anything but zeros and dashes (an advertising id of zeros means none). */
        fun isNotOnlyZerosString(id: String?): Boolean =
            !id.isNullOrEmpty() && id.any { it != '0' && it != '-' }

        /** The user's EPG time shift ("timeShiftHours"/"timeShiftMinutes") in milliseconds. */
        fun getEPGTimeShiftMillis(prefs: PrefsX): Long =
            (prefs.getTimeOffsetHours().toLongOrNull() ?: 0L) * 3_600_000L +
                (prefs.getTimeOffsetMinutes().toLongOrNull() ?: 0L) * 60_000L

        /** The parent control's recovery e-mail check. */
        fun isEmailValid(email: String?): Boolean =
            !email.isNullOrEmpty() && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
        /** The id the vendor knows this install by (stored at activation); the subtitle service's X-Froggy-du. */
        fun getUserId(): String = App.prefsX.myDeviceID

        /** The device's id for the subtitle file downloads: the same stored install id. */
        fun getDeviceId(): String = App.prefsX.myDeviceID

        /** The text with the characters a file name can't hold replaced by "_". */
        fun makeFilenameSafe(name: String): String = name.replace(Regex("[\\\\/:*?\"<>|]"), "_")

        /** Manufacturer, model and Android version, ready to go into a query string. */
        fun getDeviceInfo(): String =
            URLEncoder.encode("${Build.MANUFACTURER} ${Build.MODEL} Android ${Build.VERSION.RELEASE}", "UTF-8")

        /** Asks the store's in-app update service whether a newer build is out and calls [onUpdateAvailable] if so. */
        fun checkUpdates(activity: Activity, onUpdateAvailable: () -> Unit) {
            AppUpdateManagerFactory.create(activity).appUpdateInfo
                .addOnSuccessListener { if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) onUpdateAvailable() }
                .addOnFailureListener { log("in-app update check failed: ${it.message}") }
        }

        /** A light random tint (green, orange, red or gray) for the enabled state, as the playlist rows use. */
        fun randomTintList(): ColorStateList {
            val color = when (Random.nextInt(1..4)) {
                1 -> Color.rgb(Random.nextInt(144..180), Random.nextInt(200..255), Random.nextInt(144..180))
                2 -> Color.rgb(Random.nextInt(230..255), Random.nextInt(165..200), Random.nextInt(100..150))
                3 -> Color.rgb(Random.nextInt(230..255), Random.nextInt(140..180), Random.nextInt(140..180))
                else -> Random.nextInt(200..230).let { Color.rgb(it, it, it) }
            }
            return ColorStateList(arrayOf(intArrayOf(android.R.attr.state_enabled)), intArrayOf(color))
        }

        /** A byte count for the download lists ("1.5 MB"); empty below one byte. */
        fun convertToStringRepresentation(bytes: Long): String = MediaUtils.formatFileSize(bytes) ?: ""

        /**
         * Downloader 2: hands [url] to the system DownloadManager, saved as [name] (plus the url's
         * extension) in the public Downloads folder with the settings' user agent, then opens the
         * downloader-2 list, which shows the interstitial for a new download.
         */
        fun addDownload(context: Context, url: String, name: String) {
            val extension = FilenameUtils.getExtension(Uri.parse(url).path ?: "")
            val request = android.app.DownloadManager.Request(Uri.parse(url))
                .setTitle(name)
                .addRequestHeader("User-Agent", PrefsX(context).userAgent())
                .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, if (extension.isEmpty()) name else "$name.$extension")
            (context.getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager).enqueue(request)
            val intent = Intent().setClassName(context, "com.evrevo.xtreamplayeranddownloader.downloaded.DownloadedV2Activity")
                .putExtra("startedNewDownload", true)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Opens the app's store page, in the store app or else in the browser. */
        fun rateNow(context: Context) {
            val pkg = context.packageName
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
            } catch (e: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg")))
            }
        }
    }
}
