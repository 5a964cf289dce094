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
import android.util.Log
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

        /** The parent control's recovery e-mail check. */
        fun isEmailValid(email: String?): Boolean =
            !email.isNullOrEmpty() && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()

        /** Manufacturer, model and Android version, ready to go into a query string. */
        fun getDeviceInfo(): String =
            URLEncoder.encode("${Build.MANUFACTURER} ${Build.MODEL} Android ${Build.VERSION.RELEASE}", "UTF-8")

        /**
         * Asks the store whether a newer build is out and calls [onUpdateAvailable] if so. The store's
         * in-app update service is not part of this build, so no update is ever reported.
         */
        fun checkUpdates(activity: Activity, onUpdateAvailable: () -> Unit) {
            log("in-app update service unavailable for ${activity.packageName}")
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
