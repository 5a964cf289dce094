/*
 * Shows the download history and plays or casts the entry the user picks. loadItems reads
 * DownloadHistoryManager on an IO coroutine, replaces items under a lock and sets the loading
 * LiveData before and after the work. onResume registers a completion receiver once and posts an
 * UpdateRunnable on the inherited handler; onPause and onStop remove every pending callback from
 * that handler. onCreate attaches loadingData and its action handlers to the RecyclerView, sets up
 * the cast button and banner, and may request an interstitial after a new download. playMedia
 * chooses between casting, the built-in player and an external one.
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
import androidx.lifecycle.MutableLiveData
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
import common.DefaultItemCallback
import downloadlist.DownloadCompletedReceiver
import common.NetworkUtils
import common.RecreatableActivity
import compat.ReceiverCompat
import downloadlist.ChannelWindowLoadJob
import app.adapter.ContentAdapter
import downloadlist.DownloadedV2ActionHandler
import downloadlist.UpdateRunnable
import downloads.DownloadManager
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import listeners.ClickListener
import app.binding.VideoBinding

class DownloadedV2Activity : RecreatableActivity() {
    /**
     * No ActivityConfig is supplied for this screen.
     */
    override fun activityConfig(): ActivityConfig? {
        return null
    }
    
    lateinit var binding: VideoBinding
    /**
     * Adapter for the list; init gives it an empty list and default listeners, and onCreate later
     * replaces both listeners.
     */
    val loadingData: ContentAdapter = ContentAdapter(0)
    /**
     * True while loadItems is fetching. It is updated with postValue because the false value is
     * set from the IO coroutine.
     */
    val loading = MutableLiveData<Boolean>(false)
    /**
     * Shared between the IO coroutine and any reader; writes happen only inside
     * synchronized(items).
     */
    val items = ArrayList<Any>()
    /**
     * The load in flight, cancelled when a new one starts so that only the latest load writes
     * items.
     */
    var refreshJob: Job? = null
    var fromNewDownload = false
    /**
     * While true, loadItems returns without loading; nothing in this class changes it.
     */
    var loadingFlag = false
    var downloadReceiver: DownloadCompletedReceiver? = null
    
    /**
     * Runs before onCreate, so the adapter has a list and listeners with codes 5 and 6 from
     * construction onward; onCreate then swaps in DownloadedV2ActionHandler codes 0 and 1.
     */
    init {
        loadingData.items = ArrayList()
        loadingData.secondaryListener = DefaultItemCallback(5)
        loadingData.primaryListener = DefaultItemCallback(6)
    }
    
    public override fun onResume() {
        super.onResume()
        // The receiver is unregistered only in onDestroy, so this check stops a second
        // registration on later resumes.
        if (downloadReceiver == null) {
            downloadReceiver = DownloadCompletedReceiver(this, 4)
            // API 33 and later register through ReceiverCompat, where runtime receivers take
            // export flags; older versions use plain registerReceiver with the same action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ReceiverCompat.registerDownloadsV2Receiver(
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
        // A new UpdateRunnable is posted on each resume; whatever the previous one posted was
        // cleared in onPause.
        myRunnable = UpdateRunnable(this, 0)
        handler.post(myRunnable)
    }
    
    public override fun onPause() {
        super.onPause()
        // A null token removes every pending callback and message on handler, not only myRunnable,
        // so updates stop while the activity is paused.
        handler.removeCallbacksAndMessages(null)
    }
    
    public override fun onStop() {
        super.onStop()
        // Clears the handler again in onStop, so anything posted between onPause and onStop is
        // dropped as well.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Assigned in onResume before it is posted; reading it before the first resume throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myRunnable: UpdateRunnable
    override fun loadItems() {
        if (loadingFlag) return
        loading.postValue(true)
        // Cancelling first means a slower earlier load cannot overwrite a newer result.
        refreshJob?.cancel(null)
        refreshJob = CoroutineScope(Dispatchers.IO).launch {
            val downloads = DownloadHistoryManager(this@DownloadedV2Activity).getDownloadHistory()
            synchronized(items) {
                // Checked under the lock so that a job cancelled after fetching leaves items
                // untouched; cancel alone does not interrupt the non-suspending fetch above.
                if (isActive) {
                    // A full replacement: with three old rows and two history entries, items ends
                    // up holding exactly those two.
                    items.clear()
                    items.addAll(downloads)
                }
            }
            // Runs whether or not items were replaced, so observers see false at the end of every
            // job that reaches this line.
            loading.postValue(false)
        }
    }


    override fun applyInsets(root: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Same split as in DownloadedActivity: the sides and bottom pad rootLayout and the top
        // pads videoLayout. For example, a 32 px cutout on the left gives rootLayout a left
        // padding of 32.
        val insets = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars()
                    or WindowInsetsCompat.Type.displayCutout()
        )
        binding.rootLayout.setPadding(
            insets.left,
            0, insets.right, insets.bottom
        )
        
        binding.videoLayout.setPadding(
            binding.videoLayout.paddingLeft, insets.top,
            binding.videoLayout.paddingRight,
            binding.videoLayout.paddingBottom
        )
        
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
        // Always stores false, so a restored activity reads false and does not request the
        // interstitial again.
        outState.putBoolean("startedNewDownload", false)
    }
    
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout as LinearLayout)
        // Read before the saved-state check below, which overrides it after recreation.
        fromNewDownload = intent.getBooleanExtra("startedNewDownload", false)
        (binding.subtitleText as TextView).text = getString(R.string.downloaded_series)
        (binding.progressIndicator as ImageView).setImageResource(R.drawable.gif_body)
        (binding.textView as TextView).text = getString(R.string.no_downloads_v2)
        val layoutManager = SafeLinearLayoutManager(this)
        (binding.titleText as RecyclerView).layoutManager = layoutManager
        (binding.titleText as RecyclerView).adapter = loadingData
        (binding.includedBinding as View).setOnClickListener(ClickListener(this, 8))
        (binding.titleText as RecyclerView).addItemDecoration(
            DividerItemDecoration(
                this, layoutManager.orientation
            )
        )
        // Replaces the listeners set in init with DownloadedV2ActionHandler codes 0 and 1.
        loadingData.primaryListener =
            DownloadedV2ActionHandler(this, 0)
        loadingData.secondaryListener =
            DownloadedV2ActionHandler(this, 1)
        // Cast is offered only outside TV mode and when Google Play Services is available
        var castAvailable = false
        // castAvailable starts false and takes this value only after getSharedInstance succeeds,
        // so both the platform checks and Cast initialisation must pass.
        val castSupported = !(
            (getSystemService(UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                    || GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS
        )
        try {
            CastContext.getSharedInstance(this)
            castAvailable = castSupported
        } catch (e: Exception) {
        }
        if (castAvailable) {
            CastContext.getSharedInstance(this)
            CastButtonFactory.setUpMediaRouteButton(
                this, binding.bottomBar as MediaRouteButton
            )
        }
        loadSubtitlesSetup()
        AdsHelper.loadBanner(
            this, prefs, "YOUR_DOWNLOADED_V2_BANNER_AD_UNIT_ID"
            , binding.contentLayout as ViewGroup
        )
        // After recreation the saved flag, stored as false, replaces the intent extra.
        if (savedInstanceState != null) {
            try {
                fromNewDownload = savedInstanceState.getBoolean("startedNewDownload")
            } catch (ignored: Throwable) {}
        }
        // The flag is not reset in this block and stays true for this instance.
        if (fromNewDownload) {
            val prefsX = prefs
            val onAdDone = DownloadedV2ActionHandler(this, 2)
            // Premium and ad-free users skip the request; otherwise AdLoadCallback receives
            // onAdDone (handler code 2).
            if (!prefsX.isPremium() && !prefsX.isAdFree()) {
                val request = AdRequest.Builder().build()
                InterstitialAd.load(
                    this, "YOUR_DOWNLOADED_V2_INTERSTITIAL_AD_UNIT_ID",
                    request, AdLoadCallback(onAdDone, 1)
                )
            }
        }
    }

    fun playMedia(item: ChannelWindowLoadJob) {
        // A connected session takes precedence, a session that is still connecting only shows a
        // toast, and local playback runs only when there is neither.
        val mCastSession = CastContext.getSharedInstance()
        if (mCastSession.isConnected()) {
            // The file is served by the in-app WebServer at the device's local IP for the cast
            // receiver; the path is set before the URL is read.
            val ip = NetworkUtils.getLocalIpAddress()
            val server = WebServer.newInstance()
            server.setServerIpAddress(ip)
            server.path = item.path
            server.getServerUrl()
            val mediaUrl = server.getServerUrl()
            val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
            // The title comes from item.name rather than the file name, and becomes an empty
            // string when it is null.
            val title = item.name
            metadata.putString(MediaMetadata.KEY_TITLE, title ?: "")
            metadata.addImage(WebImage(Uri.parse("")))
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
        // When the preferred player is this app, VionPlayerActivity plays the file locally, named
        // by item.name or an empty string.
        if (prefs.playerPackage() == "com.evrevo.xtreamplayeranddownloader") {
            ActivityLauncher.start(
                this, VionPlayerActivity::class.java,
                "local" to true, "name" to
                    (item.name ?: ""), "url" to item.path
            )
        } else {
            // Any other package receives a video ACTION_VIEW intent with read permission granted
            // on the path URI.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(item.path.toUri(), "video/*")
                setPackage(prefs.playerPackage())
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // runCatching catches any failure to start the external player and falls back to the
            // built-in one with the same extras.
            runCatching { startActivity(intent) }
                .onFailure {
                    ActivityLauncher.start(
                        this,
                        VionPlayerActivity::class.java,
                        "local" to true,
                        "name" to (item.name ?: ""),
                        "url" to item.path
                    )
                }
        }
    }
}
