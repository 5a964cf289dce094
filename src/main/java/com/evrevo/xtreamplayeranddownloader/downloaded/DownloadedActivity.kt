/*
 * Shows the list of completed downloads and plays or casts the one the user picks. onCreate
 * inflates the layout, attaches inputMapper and its three action handlers to the RecyclerView, and
 * loads the list. It also sets up the cast button and the banner, and may request an interstitial
 * when the screen is opened right after a new download. onResume starts and binds
 * DownloadQueueService and registers a completion receiver once, and onDestroy unregisters that
 * receiver. loadItems reads completed downloads on an IO coroutine and hands them to inputMapper
 * on the main thread, and playMedia chooses between casting, the built-in player and an external
 * one.
 */
package com.evrevo.xtreamplayeranddownloader.downloaded

import app.ads.AdLoadCallback
import ads.AdsHelper
import android.app.UiModeManager
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.mediarouter.app.MediaRouteButton
import androidx.core.net.toUri
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.chromecast.CastUtils
import com.evrevo.xtreamplayeranddownloader.chromecast.CastUtils.Companion.isConnected
import com.evrevo.xtreamplayeranddownloader.chromecast.CastUtils.Companion.isConnecting
import com.evrevo.xtreamplayeranddownloader.chromecast.WebServer
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.SafeLinearLayoutManager
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.images.WebImage
import common.ActivityConfig
import common.ActivityLauncher
import app.media.util.AppUtils
import downloadlist.DownloadCompletedReceiver
import common.NetworkUtils
import common.RecreatableActivity
import compat.ReceiverCompat
import downloadlist.DownloadQueueConnection
import app.adapter.DownloadedActionHandler
import downloadlist.IncludedBinding
import downloads.DownloadManager
import files.FileNames
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ClickListener
import model.MediaItem
import app.binding.VideoBinding

class DownloadedActivity : RecreatableActivity() {
    /**
     * No ActivityConfig is supplied for this screen.
     */
    override fun activityConfig(): ActivityConfig? {
        return null
    }
    
    /**
     * Assigned in onCreate; applyInsets and every view access depend on onCreate having run first.
     */
    lateinit var binding: VideoBinding
    val inputMapper = IncludedBinding()
    /**
     * Null means no receiver is registered; onResume uses this to register only once, and
     * onDestroy clears it again.
     */
    var downloadReceiver: DownloadCompletedReceiver? = null
    lateinit var downloadManager: DownloadManager
    var queueService: DownloadQueueService? = null
    /**
     * pendingUrl and pendingName come from the launching intent's "url" and "name" extras in
     * onCreate and are null when those extras are absent.
     */
    var pendingUrl: String? = null
    var pendingName: String? = null
    /**
     * Set from the "startedNewDownload" extra, or from saved state after recreation; when true,
     * onCreate requests an interstitial and resets the flag.
     */
    var fromNewDownload = false
    /**
     * The same connection object is passed to every bindService call made from onResume.
     */
    val connection = DownloadQueueConnection(this)
    
    public override fun onResume() {
        super.onResume()
        try {
            // A finishing or destroyed activity neither starts nor binds the service; any
            // exception from starting or binding is swallowed, so resume still goes on to register
            // the receiver.
            if (!isFinishing && !isDestroyed) {
                // Starting the service before binding keeps it running after the activity unbinds,
                // rather than living only as long as a binding exists.
                startService(
                    Intent(
                        this, DownloadQueueService::class.java
                    )
                )
                // BIND_AUTO_CREATE creates the service if it is not yet running; this bind repeats
                // on every resume.
                bindService(
                    Intent(
                        this, DownloadQueueService::class.java
                    ), connection, BIND_AUTO_CREATE
                )
            }
        } catch (ignored: Throwable) {}
        // The receiver is unregistered only in onDestroy, so this check keeps repeated onResume
        // calls from registering a second one.
        if (downloadReceiver == null) {
            downloadReceiver = DownloadCompletedReceiver(this, 3)
            // On API 33 and later, where runtime receiver registration takes export flags,
            // registration goes through ReceiverCompat; older versions use the plain overload with
            // the same completion action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ReceiverCompat.registerDownloadsReceiver(
                    this, downloadReceiver, IntentFilter(
                        "com.evrevo.xtreamplayeranddownloader.downloadcompleted"
                    )
                )
            } else {
                registerReceiver(
                    downloadReceiver, IntentFilter(
                        "com.evrevo.xtreamplayeranddownloader.downloadcompleted"
                    )
                )
            }
        }
    }
    
    override fun loadItems() {
        // The download manager query runs on the IO dispatcher, off the main thread; the result is
        // applied on Main because RecyclerView adapters must be changed on the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            val downloads = downloadManager.getCompletedDownloads()
            withContext(Dispatchers.Main) {
                inputMapper.changeList(downloads)
            }
        }
    }
    
    override fun applyInsets(root: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Combines system bars and display cutout so content clears both. Example: a 24 px status
        // bar and a 48 px bottom navigation bar give rootLayout padding (0, 0, 0, 48) and
        // videoLayout a top padding of 24.
        val insets = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars()
                    or WindowInsetsCompat.Type.displayCutout()
        )
        
        // Top is zero here so the top inset is applied only once, on videoLayout.
        binding.rootLayout.setPadding(
            insets.left,
            0, insets.right, insets.bottom
        )
        
        binding.videoLayout.setPadding(
            binding.videoLayout.paddingLeft, insets.top,
            binding.videoLayout.paddingRight,
            binding.videoLayout.paddingBottom
        )
        
        // Consuming the insets stops them from being dispatched to child views, which would
        // otherwise pad themselves again.
        return WindowInsetsCompat.CONSUMED
    }
    
    public override fun onDestroy() {
        // Releases the receiver that onResume registered.
        unregisterReceiver(downloadReceiver)
        downloadReceiver = null
        super.onDestroy()
    }
    
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Always stores false, so a recreated activity reads false back in onCreate and does not
        // request the interstitial again.
        outState.putBoolean("startedNewDownload", false)
    }
    
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoBinding.inflate(layoutInflater)
        // The binding's views are cast to concrete widgets: titleText to RecyclerView, bottomBar
        // to MediaRouteButton and contentLayout to ViewGroup. A layout whose views have other
        // types fails here with ClassCastException.
        setContentView(binding.rootLayout as LinearLayout)
        (binding.subtitleText as TextView).text = getString(R.string.downloaded_movies)
        (binding.progressIndicator as ImageView).setImageResource(R.drawable.gif_film)
        (binding.textView as TextView).text = getString(R.string.no_downloads)
        fromNewDownload = intent.getBooleanExtra("startedNewDownload", false)
        pendingUrl = intent.getStringExtra("url")
        pendingName = intent.getStringExtra("name")
        downloadManager = DownloadManager.getInstance(this)
        val layoutManager = SafeLinearLayoutManager(this)
        (binding.titleText as RecyclerView).layoutManager = layoutManager
        (binding.titleText as RecyclerView).adapter = inputMapper
        (binding.includedBinding as View).setOnClickListener(ClickListener(this, 7))
        (binding.titleText as RecyclerView).addItemDecoration(
            DividerItemDecoration(
                this, layoutManager.orientation
            )
        )
        // Each adapter callback is a DownloadedActionHandler told apart by its integer code:
        // markComplete gets 1, onPlay gets 2 and onOptionClick gets 3.
        inputMapper.markComplete = DownloadedActionHandler(this, 1)
        inputMapper.onPlay = DownloadedActionHandler(this, 2)
        inputMapper.onOptionClick = DownloadedActionHandler(this, 3)
        // Called after the adapter is attached, so the first result has somewhere to go.
        loadItems()
        // Cast is offered only outside TV mode and when Google Play Services is available
        var castAvailable = !(
            (getSystemService(UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                    || GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS
        )
        // getSharedInstance throws when the Cast framework cannot initialise, and the button is
        // then left unset even if the earlier checks passed.
        try {
            CastContext.getSharedInstance(this)
        } catch (e: Exception) {
            castAvailable = false
        }
        if (castAvailable) {
            CastContext.getSharedInstance(this)
            // Binds bottomBar to the Cast route selector; reached only when every check above
            // succeeded.
            CastButtonFactory.setUpMediaRouteButton(
                this, binding.bottomBar as MediaRouteButton
            )
        }
        loadSubtitlesSetup()
        AdsHelper.loadBanner(
            this, prefs, "YOUR_DOWNLOADED_BANNER_AD_UNIT_ID"
            , binding.contentLayout as ViewGroup
        )
        // After recreation the saved flag replaces the intent extra, and because
        // onSaveInstanceState stores false, a restored activity skips the interstitial.
        if (savedInstanceState != null) {
            try {
                fromNewDownload = savedInstanceState.getBoolean("startedNewDownload")
            } catch (ignored: Throwable) {}
        }
        if (fromNewDownload) {
            // Reset at once so the rest of this instance does not see the flag as still set.
            fromNewDownload = false
            val prefsX = prefs
            val onAdDone = DownloadedActionHandler(this, 4)
            // Premium and ad-free users skip the request; for everyone else the interstitial loads
            // asynchronously and AdLoadCallback receives onAdDone (handler code 4).
            if (!prefsX.isPremium() && !prefsX.isAdFree()) {
                val request = AdRequest.Builder().build()
                InterstitialAd.load(
                    this, "YOUR_DOWNLOADED_INTERSTITIAL_AD_UNIT_ID",
                    request, AdLoadCallback(onAdDone, 1)
                )
            }
        }
    }
    
    fun playMedia(item: MediaItem) {
        // The order of checks decides the outcome: a connected cast session wins over any local
        // player, a session that is still connecting only shows a toast, and local playback runs
        // only when there is neither.
        val mCastSession = CastContext.getSharedInstance()
        if (mCastSession.isConnected()) {
            // The file is served by the in-app WebServer at the device's local IP so the cast
            // receiver can fetch it over the network; the server path is set before the URL is
            // read.
            val ip = NetworkUtils.getLocalIpAddress()
            val server = WebServer.newInstance()
            server.setServerIpAddress(ip)
            server.path = item.path
            server.getServerUrl()
            // A null title or URL becomes an empty string so the metadata and MediaInfo builders
            // always get non-null values.
            val title = FileNames.getName(item.path)
            val mediaUrl = server.getServerUrl()
            val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
            metadata.putString(MediaMetadata.KEY_TITLE, title ?: "")
            metadata.addImage(WebImage(Uri.parse("")))
            // Sent as a buffered stream with a fixed video/mp4 content type, whatever the file's
            // actual format.
            val info = MediaInfo.Builder(mediaUrl ?: "")
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("video/mp4")
                .setMetadata(metadata)
                .build()
            CastUtils.watchOnChromeCast(this, info)
            return
        }
        if (mCastSession.isConnecting()) {
            AppUtils.showToast(this, getString(R.string.connecting_cast_session))
            return
        }
        // When the preferred player package is this app itself, the built-in VionPlayerActivity is
        // launched with local=true and the file path as url.
        if (prefs.playerPackage() == "com.evrevo.xtreamplayeranddownloader") {
            ActivityLauncher.start(
                this, VionPlayerActivity::class.java,
                "local" to true, "name" to
                    FileNames.getName(item.path), "url" to item.path
            )
        } else {
            // Otherwise the file is offered to the chosen package as a video ACTION_VIEW intent,
            // with read permission granted on the URI.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(item.path.toUri(), "video/*")
                setPackage(prefs.playerPackage())
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // runCatching catches any failure, such as ActivityNotFoundException when the package
            // is missing or cannot handle the intent, and falls back to the built-in player with
            // the same extras.
            runCatching { startActivity(intent) }
                .onFailure {
                    ActivityLauncher.start(
                        this,
                        VionPlayerActivity::class.java,
                        "local" to true,
                        "name" to FileNames.getName(item.path),
                        "url" to item.path
                    )
                }
        }
    }
}
