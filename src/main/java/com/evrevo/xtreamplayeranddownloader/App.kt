/*
 * Sets up process-wide state when the application starts, and keeps it in the companion object for
 * other screens to read: the preference store, LiveData flags, the current playlist and the
 * notification channel ids. onCreate runs these steps in order: it suppresses in-app messages on
 * devices without a touchscreen, creates the channels, starts Firebase, applies toast settings,
 * builds the preference store, and fills the shared download components from it. It then starts
 * the download queue and watches the network to keep hasInternet up to date.
 */
package com.evrevo.xtreamplayeranddownloader

import compat.NotificationSupport
import app.media.util.PreferenceStore
import downloader.DownloadComponents
import downloader.DownloadQueue
import network.DefaultHttpClient
import notification.ChannelBuilder
import storage.DownloadDatabase
import toast.ToastSettings
import ui.SystemServices

import android.app.NotificationManager
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.google.firebase.FirebaseApp
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.messaging.FirebaseMessaging

import unnamed.TheInvisibleMaan

class App : TheInvisibleMaan(0) {

    companion object {
        /**
         * This is lateinit, so reading it before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var prefsX: PreferenceStore
        /**
         * These refresh flags all start false, and nothing in this class changes them.
         */
        val refreshingEPG = MutableLiveData(false)
        val refreshingSeries = MutableLiveData(false)
        val refreshingMovies = MutableLiveData(false)
        val refreshingTvs = MutableLiveData(false)
        val refreshingStatus = MutableLiveData(false)
        var isLand : Boolean = false
        /**
         * It starts true until onCreate posts the real state, so observers can briefly see true on
         * a device that is offline.
         */
        val hasInternet = MutableLiveData(true)
        var playlist : Playlist? = null

        /**
         * Each of these strings is used as both the channel id and the channel name in
         * createNotificationChannels.
         */
        var CHANNEL_DOWNLOADS = "Downloads"
        var CHANNEL_RADIO = "Radio Player"
    }

    /**
     * Connectivity callbacks can arrive off the main thread, which is why both handlers use
     * postValue instead of setting the value directly.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {

            hasInternet.postValue(true)
        }

        // Losing any requested network posts false, and a later onAvailable posts true again.
        override fun onLost(network: Network) {

            hasInternet.postValue(false)
        }
    }

    /**
     * Notification channels exist only from API 26, so older devices get no channels. The
     * downloads channel takes its description from a string resource, while the radio channel
     * reuses its id.
     */
    private fun createNotificationChannels() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = SystemServices.notificationService(this) as NotificationManager

            NotificationSupport.prepareChannel()
            val notificationChannel1 = ChannelBuilder.build(
                CHANNEL_DOWNLOADS,
                CHANNEL_DOWNLOADS
            )
            notificationChannel1.description = getString(R.string.downloads)
            notificationManager.createNotificationChannel(notificationChannel1)

            NotificationSupport.prepareChannel()
            val notificationChannel2 = ChannelBuilder.build(
                CHANNEL_RADIO,
                CHANNEL_RADIO)
            notificationChannel2.description = CHANNEL_RADIO
            notificationManager.createNotificationChannel(notificationChannel2)
        }
    }

    override fun onCreate() {
        super.onCreate()

        val fniam: FirebaseInAppMessaging = FirebaseInAppMessaging.getInstance()

        // Treated as a television unless a touchscreen is confirmed
        var isTelevision = true

        try {
            isTelevision = !packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
        } catch (_: Exception) {
        }

        // A device without a touchscreen, or one where the feature check threw, is treated as a TV
        // and has in-app messages suppressed.
        if (isTelevision)
            fniam.isMessagesSuppressed = true

        createNotificationChannels()

        FirebaseApp.initializeApp(this)
        // The token is only requested here, and its value is ignored on success.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { _: String ->
        }

        val typefaceRobotoMono = ToastSettings.typeface

        val typefaceNormal = ToastSettings.textSize

        val typefaceRobotoSlab = ToastSettings.iconTint

        val typefaceDamion = ToastSettings.gravity
        val typefaceInter = ToastSettings.offsetX
        val typefaceNunito = ToastSettings.offsetY

        // The values read above are assigned back as they were; only queueEnabled and
        // darkThemeSupported are given fixed values.
        ToastSettings.typeface = typefaceRobotoMono
        ToastSettings.textSize = typefaceNormal
        ToastSettings.iconTint = typefaceRobotoSlab
        ToastSettings.queueEnabled = false
        ToastSettings.gravity = typefaceDamion
        ToastSettings.offsetX = typefaceInter
        ToastSettings.offsetY = typefaceNunito
        ToastSettings.darkThemeSupported = true

        // This must come before the next lines, because the download user agent is read from this
        // store.
        prefsX = PreferenceStore(applicationContext)

        val httpClient = DefaultHttpClient()
        val userAgent = prefsX.userAgent()
        // The shared DownloadComponents instance gets both timeouts set to 30000, plus the user
        // agent, client and database, before DownloadQueue.initialize is called.
        val downloadComponents = DownloadComponents.instance
        downloadComponents.readTimeout = 30000
        downloadComponents.connectTimeout = 30000
        downloadComponents.userAgent = userAgent
        downloadComponents.httpClient = httpClient
        downloadComponents.database = DownloadDatabase(applicationContext)

        DownloadQueue.initialize()

        try {

            // The callback is registered for networks with internet capability. Any Throwable from
            // the request is swallowed, leaving only the one-time check below.
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()

            (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).requestNetwork(request, networkCallback)

        } catch (_: Throwable) { }

        // A missing ConnectivityManager or no active network gives false.
        hasInternet.postValue(((getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo)?.isConnected ?: false)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {}
}
