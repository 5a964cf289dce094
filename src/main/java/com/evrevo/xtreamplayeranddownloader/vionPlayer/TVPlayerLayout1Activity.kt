/*
 * Plays live TV channels with LibVLC, with the channels of one category in a paged list beside the
 * video and an overlay of controls showing EPG progress, the clock and the battery level. onCreate
 * reads the category list and starting index from the intent, creates the player, wires the
 * listeners and calls loadCategory, which resets the paging state and starts a background loader;
 * the loader, runnable and listener classes receive the activity itself. The LiveData fields
 * controlsVisible, isLocked and playbackActive drive the UI through observers, and toggleControls
 * switches between full-screen video and the layout with the channel list. onKeyDown routes remote
 * keys: digits build a channel number, media and channel keys click the on-screen buttons, and
 * D-pad keys act differently depending on controlsVisible. onDestroy stops any recording,
 * unregisters the receiver and network callback, clears the handlers and releases the player and
 * LibVLC.
 */
package com.evrevo.xtreamplayeranddownloader.vionPlayer

import app.media.util.BaseActivity
import app.media.util.MediaUtils
import app.media.util.AppUtils
import app.player.LivePipReceiver
import app.media.util.ShowMessageCoroutine
import app.media.util.ShowMessageCoroutine2

import app.recording.RecorderConfig

import app.state.ChannelState

import app.storage.DatabaseController

import app.catchup.ui.PlayerTouchListener

import app.binding.PlayerBinding

import app.player.NetworkWatcher

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.database.EPGProgram
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson

import app.adapters.LiveChannelAdapter

import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

import app.player.MoreSheetAction

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.MediaPlayer

import app.player.PlayerHelper
import app.player.PlayerClickListener as ButtonActionListener
import app.player.TvPlayerAction
import app.player.FocusRunnable
import app.player.ChannelSelectHandler
import app.player.categoryStreamsLoader
import app.player.streamPageLoader
import app.player.refreshCategories
import app.player.PlayerTaskRunnable
import app.player.ApplyCategoriesJob
import app.player.loadEpgAfterDelay
import app.player.renameRecordingsAndRegister
import app.player.TvEpgUpdater
import app.player.ConsumeTouchListener

import playerListeners.LiveDataObserverAdapter
import playerListeners.PipActions
import app.player.LayoutOneScrollListener

import app.detail.SearchWatcher

import app.player.LayoutOneEventListener

/**
 * Implements View.OnClickListener, so the stretch, directory, category and lock buttons share the
 * onClick method below.
 */
class TVPlayerLayout1Activity : BaseActivity(), View.OnClickListener {

    /**
     * Set in onCreate before any other use. The getter gets a different JVM name because the
     * getBinding() function below has the same signature.
     */
    @get:JvmName("bindingValue")
    lateinit var binding: PlayerBinding
    /**
     * Root view passed to immersive mode. onWindowFocusChanged checks isInitialized before using
     * it.
     */
    private lateinit var mainLayout: ConstraintLayout
     /**
      * Saved by toggleControls at the moment the controls become visible.
      */
     var lastFocusedView: View? = null
     @JvmField var streamItems: ArrayList<LiveTvStream>? = null

     /**
      * Index into categories of the category on screen. It is read from the intent in onCreate.
      * nextCategory and previousCategory change it only while it stays between 0 and
      * categories.size - 1.
      */
     var categoryIndex = 0

     /**
      * Paging state for currentStreams. loadCategory resets all of it, and prefetchIfNeeded reads
      * it to decide whether another page is loaded.
      */
     @JvmField var previousCount = 0
     @JvmField var loadedCount = 0

     /**
      * Set true just before a page load is launched, so prefetchIfNeeded does not start a second
      * load in the same direction.
      */
     @JvmField var loadingPrevious = false
     @JvmField var loadingNext = false
    /**
     * prefetchIfNeeded clears these once loadedCount reaches the list size, or once previousCount
     * is zero or below; loadCategory sets them back to true.
     */
    @JvmField var hasPrevious = true
    @JvmField var hasNext = true
    /**
     * Stays null when initPlayer fails. Every use here goes through a safe call or is passed on as
     * nullable.
     */
    @JvmField var mediaPlayer: MediaPlayer? = null
    var libVlc: LibVLC? = null
    @JvmField var isSeeking = false
    @JvmField var isLandscape = false
    var lastTapTime: Long = 0
    var lastEpgTime: Long = 0
    val CONTROLS_HIDE_DELAY: Long = 3000 // 3 seconds
     /**
      * Set by resetInputTimer. It is cleared by onKeyDown for any non-digit key and at the end of
      * onClick.
      */
     var inputPending = false
    var currentStream: LiveTvStream? = null
     var currentProgram: EPGProgram? = null

     var epgPrograms: List<EPGProgram>? = null

    var isPlayerReady = false

    val mutex = Mutex()

    var playbackJob: Job? = null
    var streamLoadJob: Job? = null
    var searchJob: Job? = null

    /**
     * stopRecording returns early unless this is true, so a second call does nothing.
     */
    var isRecording = false
    var recordStartTime: Long = 0
    var downloader: DatabaseController? = null
    /**
     * Fades from transparent to opaque over one second and back, forever, until stopRecording
     * clears it from recordingText.
     */
    val blinkAnimation = AlphaAnimation(0f, 1f).apply {
        duration = 1000
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    }
    private val viewCache = LinkedHashMap<Int, View>()
    var castContext: CastContext? = null

    /**
     * Has no value until onCreate sets it to false. True means the channel list is hidden and the
     * video fills the frame (see toggleControls), and showControls does nothing while it is not
     * true.
     */
    val controlsVisible = MutableLiveData<Boolean>()
    val playbackActive = MutableLiveData(true)
    /**
     * While true, onClick only reveals the unlock button and showControls shows the locked panel
     * instead of the controls. onResume sets it back to false.
     */
    val isLocked = MutableLiveData<Boolean>().apply { value = false }



    val fullscreenState = MutableLiveData(false)

    @JvmField val pagingAdapter = LiveChannelAdapter()

    // Handlers, jobs and lists the player and its tasks share: the EPG progress runs on
    // overlayHandler, the focus moves after a channel key on focusHandler, the clock on
    // delayHandler; categoryStreams is the category's whole channel list (allStreams to the channel
    // handler), runnableCache keeps the input runnables TvPlayerAction makes.
    @get:JvmName("mainHandlerValue")
    lateinit var mainHandler: Handler
    lateinit var backgroundHandler: Handler
    val overlayHandler = Handler(Looper.getMainLooper())
    val focusHandler = Handler(Looper.getMainLooper())
    val delayHandler = Handler(Looper.getMainLooper())
    var clockView: TextView? = null
    var batteryManager: BatteryManager? = null
    var _job: Job? = null
    var prefetchJob: Job? = null
    var categoryJob: Job? = null
    val loadMutex = Mutex()
    val runnableCache = HashMap<String, Runnable>()
    var categoryStreams: ArrayList<LiveTvStream>? = null
    /**
     * Read-only view of categoryStreams under a second name; it holds the same list, not a copy.
     */
    val allStreams: ArrayList<LiveTvStream>? get() = categoryStreams

    /** Shows the time and the battery level in the controls once a minute. */
    val batteryRunnable: Runnable = object : Runnable {
        override fun run() {
            // getIntProperty returns a plain Int, so level is null only when batteryManager is
            // null; the percentage is then left off.
            val level = batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            clockView?.text = MediaUtils.formatDate(this@TVPlayerLayout1Activity, System.currentTimeMillis(), "hh:mm a") +
                (if (level != null) "  $level%" else "")
            // Reposts itself every 60 s. The first run comes 2 s after onCreate, and onDestroy
            // stops the loop by clearing delayHandler.
            delayHandler.postDelayed(this, 60_000L)
        }
    }

    /**
     * Delegates to the companion version with this activity as the context.
     */
    fun formatProgramTime(program: EPGProgram): String = formatProgramTime(this, program)

    /** A category's channels (or search results) fill the channel list. */
    fun showChannels(channels: ArrayList<LiveTvStream>) {
        binding.loadingBar.visibility = View.GONE
        pagingAdapter.updateList(channels, false)
        // Records the category the list belongs to, so the channel-select callbacks receive its
        // id. It is an empty string when categoryIndex is out of range.
        pagingAdapter.parentCategoryId = categories.getOrNull(categoryIndex)?.categoryId ?: ""
    }

    /**
     * Registered in onCreate on Android O and later and unregistered in onDestroy under the same
     * check. It receives the PIP_CONTROL broadcasts built in buildPipActions.
     */
    private val pipControlReceiver: BroadcastReceiver = LivePipReceiver(this, 8)
    @get:JvmName("uiHandlerValue")
    val uiHandler = Handler(Looper.getMainLooper(), MoreSheetAction(this, 1))
    private val networkCallback: ConnectivityManager.NetworkCallback = NetworkWatcher(this, 1)
    /**
     * Built on first use from TvPlayerAction's result. The cast throws ClassCastException if that
     * result is not a Runnable.
     */
    val hideInputRunnable: Runnable by lazy { TvPlayerAction(this, 0)() as Runnable }
    val clearInputRunnable: Runnable by lazy { TvPlayerAction(this, 1)() as Runnable }

    companion object {
        const val DEFAULT_INT = 0

        @JvmStatic
        fun formatProgramTime(activity: TVPlayerLayout1Activity, program: EPGProgram): String {
            val start = MediaUtils.formatDate(
                activity,
                program.start * 1000L,
                "hh:mm a"
            )

            val end = MediaUtils.formatDate(
                activity,
                program.stop * 1000L,
                "hh:mm a"
            )

            return "$start - $end"
        }

    }

    /**
     * Builds three picture-in-picture buttons: previous, play/pause and next. Each sends the
     * PIP_CONTROL broadcast with control_type 1, 2 or 3, and pipControlReceiver handles it. Each
     * PendingIntent uses its own request code, because intents that differ only in extras would
     * otherwise resolve to the same PendingIntent. FLAG_UPDATE_CURRENT replaces the extras of an
     * existing one.
     */
    fun buildPipActions(): ArrayList<RemoteAction> {
        val actions = ArrayList<RemoteAction>()
        val prevIntent = PendingIntent.getBroadcast(
            this,
            1,
            Intent("com.evrevo.xtreamplayeranddownloader.PIP_CONTROL").putExtra("control_type", 1),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val prevIcon = Icon.createWithResource(this, R.drawable.ic_previous)
        PipActions.prepare()
        actions.add(PipActions.buildPrevAction(prevIcon, prevIntent))

        val playPauseIntent = PendingIntent.getBroadcast(
            this,
            2,
            Intent("com.evrevo.xtreamplayeranddownloader.PIP_CONTROL").putExtra("control_type", 2),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The icon is chosen from the player state at build time. It only changes when
        // buildPipActions runs again through updatePipParams.
        val playIcon: Icon = if (mediaPlayer?.isPlaying == true) {
            Icon.createWithResource(this, R.drawable.pause)
        } else {
            Icon.createWithResource(this, R.drawable.play)
        }
        PipActions.prepare()
        actions.add(PipActions.buildPlayPauseAction(playIcon, playPauseIntent))

        val nextIntent = PendingIntent.getBroadcast(
            this,
            3,
            Intent("com.evrevo.xtreamplayeranddownloader.PIP_CONTROL").putExtra("control_type", 3),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val nextIcon = Icon.createWithResource(this, R.drawable.next)
        PipActions.prepare()
        actions.add(PipActions.buildNextAction(nextIcon, nextIntent))

        return actions
    }

    /**
     * Hides the typed number. It also cancels the pending 1002 message and the clear timer, so a
     * later timeout does not act on the emptied input.
     */
    fun clearChannelInput() {
        binding.channelInputLayout.visibility = View.GONE
        channelInput = ""
        binding.channelInputText.text = channelInput
        uiHandler.removeMessages(1002)
        uiHandler.removeCallbacks(clearInputRunnable)
    }

     fun getBinding(): PlayerBinding = binding

     /**
      * API playlists build the URL from the stream id. Other streams use their stored itemUrl, and
      * when there is none the string "0" is returned.
      */
     fun getStreamUrl(stream: LiveTvStream): String {
        return when {
            playlist().isApiPlaylist -> {
                playlist().getTVPlayUrl(prefs(), stream.streamId.toString())
            }
            (stream.itemUrl != null) -> {
                stream.itemUrl!!
            }
            else -> {
                "0"
            }
        }
    }


    fun hideOverlay() {
        binding.controlsOverlay.visibility = View.GONE
    }

    fun initPlayer() {
        try {
            // Decoding tries MediaCodec through the NDK first and then any other decoder. Video
            // and audio filters are disabled, network caching is 20000 ms, file caching is 500 ms,
            // and fast seeking is enabled.
            val options = arrayListOf(
                "--codec=mediacodec_ndk,all",
                "--video-filter=",
                "--audio-filter=",
                "--network-caching=20000",
                "--file-caching=500",
                "--input-fast-seek"
            )

            libVlc = LibVLC(this, options)
            mediaPlayer = MediaPlayer(libVlc)

            val ua: String = prefs().userAgent

            // setUserAgent takes an application name and an HTTP user agent; the same string is
            // used for both.
            libVlc?.setUserAgent(ua, ua)

            mediaPlayer?.setEventListener(LayoutOneEventListener(this))

        } catch (t: Throwable) {
            mediaPlayer = null
            libVlc = null
        }
    }

    fun isOverlayShown(): Boolean {
        return binding.controlsOverlay.visibility == View.VISIBLE
    }

     /**
      * Takes the list position being viewed. Within 10 of the end it loads the next page, and
      * within 10 of the start it loads the previous one. Example: with 100 items, index 92 meets
      * 92 >= 90, so a next load starts unless one is already running or hasNext is false. Nothing
      * happens while currentStreams is null.
      */
     fun prefetchIfNeeded(currentIndex: Int) {
        if (currentIndex >= pagingAdapter.items.size - 10 &&
            !loadingNext && hasNext
        ) {
            currentStreams?.let {
                // loadedCount at or past the size of the full list means nothing is left to load
                // forward.
                if (loadedCount >= it.size) {
                    hasNext = false
                } else {
                    loadingNext = true
                    lifecycleScope.launch(Dispatchers.IO) {
                        streamPageLoader(this@TVPlayerLayout1Activity, it)
                    }
                }
            }
        }

        if (currentIndex <= 10 &&
            !loadingPrevious && hasPrevious
        ) {
            currentStreams?.let {
                // With previousCount at zero or below, backward loading is turned off until
                // loadCategory resets it.
                if (previousCount <= 0) {
                    hasPrevious = false
                } else {
                    loadingPrevious = true
                    lifecycleScope.launch(Dispatchers.IO) {
                        refreshCategories(this@TVPlayerLayout1Activity, it)
                    }
                }
            }
        }
    }

    /**
     * Stops at the last item without wrapping. It passes the list, the new position and the
     * category id to onChannelSelected. The scroll is scheduled even when the position does not
     * change.
     */
    fun moveToNextItem() {
        if (pagingAdapter.selectedPosition + 1 < pagingAdapter.items.size) {
            val nextPosition = pagingAdapter.selectedPosition + 1
            pagingAdapter.selectPosition(nextPosition)
            pagingAdapter.onChannelSelected.invoke(
                pagingAdapter.items,
                nextPosition,
                pagingAdapter.parentCategoryId
            )
        }
        scrollToCategory()
    }

    /**
     * On the last category it shows a message instead of wrapping around to the first.
     */
    fun nextCategory() {
        if (categoryIndex + 1 < categories.size) {
            categoryIndex++
            loadCategory()
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                ShowMessageCoroutine2(
                    this@TVPlayerLayout1Activity,
                    R.string.no_next_category_found_you_are_on_last_category
                ).execute()
            }
        }
    }

    fun moveToPreviousItem() {
        if (pagingAdapter.selectedPosition - 1 >= 0 && pagingAdapter.items.isNotEmpty()) {
            val previousPosition = pagingAdapter.selectedPosition - 1
            pagingAdapter.selectPosition(previousPosition)
            pagingAdapter.onChannelSelected.invoke(
                pagingAdapter.items,
                previousPosition,
                pagingAdapter.parentCategoryId
            )
        }
        scrollToCategory()
    }

    fun previousCategory() {
        // Same as categoryIndex >= 1. On the first category a message is shown and the index stays
        // unchanged.
        if (categoryIndex - 1 > -1) {
            categoryIndex -= 1
            loadCategory()
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                ShowMessageCoroutine2(
                    this@TVPlayerLayout1Activity,
                    R.string.no_previous_category_found_you_are_on_first_category
                ).execute()
            }
        }
    }

    lateinit var categories: ArrayList<Category>
    var currentStreams: ArrayList<LiveTvStream>? = null

    /**
     * Requires categoryIndex to be a valid index into categories. All paging state is reset before
     * the loader starts, so prefetchIfNeeded begins fresh for the new category. The load job of
     * the previous category is cancelled first.
     */
    fun loadCategory() {
        binding.categoryLabel.text = (categories[categoryIndex]).categoryName
        binding.loadingBar.visibility = View.VISIBLE
        val category = categories[categoryIndex]
        category.categoryName

        loadingPrevious = false
        loadingNext = false
        hasPrevious = true
        hasNext = true
        currentStreams = null
        previousCount = 0
        loadedCount = 0

        streamLoadJob?.cancel()
        streamLoadJob = lifecycleScope.launch(Dispatchers.IO) {
            categoryStreamsLoader(this@TVPlayerLayout1Activity, category)
        }
    }

    /**
     * Restarts the 10-second hide timer. Removing the old callback first keeps at most one
     * pending.
     */
    fun resetInputTimer() {
        val delay = 10_000L
        uiHandler.removeCallbacks(hideInputRunnable)
        uiHandler.postDelayed(hideInputRunnable, delay)
        inputPending = true
    }

     /**
      * Debounced: each call drops the pending scroll and schedules a new one 500 ms later, so
      * rapid presses lead to a single scroll.
      */
     fun scrollToCategory() {
        categories.getOrNull(categoryIndex)?.categoryId

        binding.channelList.removeCallbacks(scrollToCategoryRunnable)
        binding.channelList.postDelayed(scrollToCategoryRunnable, 500)
    }

    /**
     * Hands the given streams to ApplyCategoriesJob on the main dispatcher, tied to the activity's
     * lifecycle.
     */
    fun preloadStreams(categories: ArrayList<LiveTvStream>) {
        lifecycleScope.launch(Dispatchers.Main) {
            ApplyCategoriesJob(this@TVPlayerLayout1Activity, categories)
        }
    }

    /**
     * Three task runnables. Task 0 is posted on overlayHandler every 5 s by updateSeekBar, task 1
     * by scrollToCategory, and task 2 is removed from uiHandler by stopRecording.
     */
    private val epgRefreshRunnable = PlayerTaskRunnable(this, 0)
    val blinkRunnable = PlayerTaskRunnable(this, 2)
    private val scrollToCategoryRunnable = PlayerTaskRunnable(this, 1)

    /**
     * Does nothing unless controlsVisible is true and the activity is not in picture-in-picture
     * mode. Otherwise it shows the overlay with either the locked panel or the controls panel, and
     * posts the focus move instead of running it at once.
     */
    fun showControls() {

        if (controlsVisible.value != true) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            isInPictureInPictureMode
        ) return

        binding.controlsOverlay.visibility = View.VISIBLE

        if (isLocked.value == true) {

            binding.controls.controlsPanel.visibility = View.GONE
            binding.drawer.lockedPanel.visibility = View.VISIBLE
            binding.controlsOverlay.post(FocusRunnable(this, 0))

        } else {

            binding.controls.controlsPanel.visibility = View.VISIBLE
            binding.drawer.lockedPanel.visibility = View.GONE
            binding.controlsOverlay.post(FocusRunnable(this, 1))
        }
    }

    /**
     * Does nothing without a current stream. Any earlier EPG job is cancelled, so only the newest
     * load keeps running.
     */
    fun startEpgRefresh() {
        if(currentStream==null)return

            epgJob?.cancel()
            epgJob = lifecycleScope.launch {
                loadEpgAfterDelay()
            }

    }

    // Digits typed for direct channel selection
    var channelInput = ""


    /**
     * record(null) asks LibVLC to stop recording. The indicator, the blink runnable and the
     * animation are then cleared.
     */
    fun stopRecording() {
        if (!isRecording) return
        isRecording = false
        mediaPlayer?.record(null)
        binding.recordingText.visibility = View.GONE
        (binding.controls.recordButton as ImageView).setImageResource(R.drawable.recorder)
        uiHandler.removeCallbacks(blinkRunnable)
        binding.recordingText.clearAnimation()
        binding.recordingText.visibility = View.GONE
       binding.recordingText.text=""

        // A DatabaseController is created only when none exists yet, and it is kept for later
        // calls.
        if (downloader == null) {
            downloader = DatabaseController(this, RecorderConfig(0))
        }

        // The recordings in the app-named folder under the public Downloads directory are then
        // renamed and registered on an IO coroutine.
        val dest = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ),
            getString(R.string.app_name)
        )

        CoroutineScope(Dispatchers.IO).launch {
            dest.renameRecordingsAndRegister(this@TVPlayerLayout1Activity)
        }
    }

    /**
     * Flips controlsVisible. When it becomes true, the channel list is hidden and the player
     * margins go to 0, so the video fills the screen. When it becomes false, the list returns and
     * the player gets a 40 dp end margin and a 20 dp top margin. applyDimension converts these to
     * pixels; at density 2.0, 40 dp becomes 80 px.
     */
    fun toggleControls() {
        controlsVisible.value = controlsVisible.value != true
        if (controlsVisible.value == true) {
            lastFocusedView = currentFocus
            binding.channelListGroup.visibility = View.GONE
            val params = binding.playerFrame.layoutParams as ConstraintLayout.LayoutParams
            params.marginEnd = 0
            params.topMargin = 0
            binding.playerFrame.layoutParams = params
        } else {
            binding.channelListGroup.visibility = View.VISIBLE
            val params = binding.playerFrame.layoutParams as ConstraintLayout.LayoutParams
            params.marginEnd = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics
            ).toInt()
            params.topMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics
            ).toInt()
            binding.playerFrame.layoutParams = params
            scrollToCategory()
        }
    }



    /**
     * Shows "num - name", for example "5 - News". Nothing changes when the name is null.
     */
    fun showChannelName(stream: LiveTvStream) {
        stream.name?.let {
            (binding.controls.channelNameText as TextView).text = "${stream.num} - $it"
        }
    }

    private var epgJob: Job? = null

    /**
     * Without a current program, every EPG field is cleared and no refresh is scheduled, so the 5
     * s loop ends.
     */
    fun updateSeekBar() {

        if (currentProgram==null) {

            (binding.controls.epgProgress as SeekBar).progress = 0
            (binding.controls.programTitleText as TextView).text = ""
            (binding.controls.programStartText as TextView).text = ""

            (binding.controls.programEndText as TextView).text = ""
            (binding.controls.programInfoText as TextView).text = ""

            return
        }

        val start = currentProgram!!.start * 1000L
        val end = currentProgram!!.stop * 1000L

        val prefs = prefs()

        // The offsets are stored as strings and parsed as integers; a value that is not a number
        // throws NumberFormatException. Example: 2 hours and 30 minutes gives (120 + 30) * 60 *
        // 1000 = 9000000 ms added to the current time.
        val hh = Integer.parseInt(prefs.getOffsetHours())
        val mm = Integer.parseInt(prefs.getOffsetMinutes())
        val offsetMs = (hh * 60 + mm) * 60 * 1000L
        val adjustedNow = System.currentTimeMillis() + offsetMs

        // More than 30 s past the program's end, a new EPG load starts and the refresh loop stops.
        // Otherwise the progress is updated and the next refresh is posted.
        if(adjustedNow>end+30_000L){
        startEpgRefresh()
            overlayHandler.removeCallbacksAndMessages(null)
        }else {


            // Fraction of the current program already aired. Example: start 10:00, end 11:00,
            // adjusted now 10:15 gives 900000 / 3600000 = 0.25, shown as progress 25. Before the
            // program start the ratio is 0.
            val ratio = (adjustedNow - start).coerceAtLeast(0L).toDouble() / (end - start)
            // A ratio of 1 or more means the program has ended but is still within the 30 s grace
            // period; it is capped at 100.
            val progress = if (ratio < 1.0) ratio * 100 else 100.0
            (binding.controls.epgProgress as SeekBar).progress = progress.toInt()
            // Clearing overlayHandler first keeps exactly one refresh pending.
            overlayHandler.removeCallbacksAndMessages(null)
            // Nothing is posted once the activity is finishing or destroyed, which ends the loop.
            if(!isDestroyed && !isFinishing)overlayHandler.postDelayed(epgRefreshRunnable, 5000)
        }
    }




    /**
     * Each digit restarts the 5 s timer that clears the input. For example, pressing 1, 2 and 3
     * with less than 5 s between keys builds "123".
     */
    private fun appendChannelDigit(num: String) {
        channelInput += num
        uiHandler.removeMessages(1002)
        uiHandler.removeCallbacks(clearInputRunnable)
        uiHandler.postDelayed(clearInputRunnable, 5000)
        try {
            binding.channelInputLayout.visibility = View.VISIBLE
            binding.channelInputText.text = channelInput
        }catch (t: Throwable) {
        }
    }



    /**
     * On devices without a touchscreen, Back first only hides a visible overlay. Then, with the
     * controls visible, any typed digits are cancelled with a message. If there are none, an
     * unlocked player toggles back to the list layout, while a locked one only shows the controls
     * again. With the controls hidden, the default Back behaviour runs.
     */
    override fun onBackPressed() {
        if(isOverlayShown()) {

            val hasTouch = try {
                packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
            } catch (_: Exception) {
                false
            }
            if (!hasTouch) {
                hideOverlay()
                return
            }
        }

        if (controlsVisible.value == true && !TextUtils.isEmpty(channelInput)) {
            clearChannelInput()
            val msg = this.getString(R.string.cancelled_input)
            CoroutineScope(Dispatchers.Main).launch {
                ShowMessageCoroutine(this@TVPlayerLayout1Activity, msg, null)
            }
        } else if (controlsVisible.value == true) {
            if (isLocked.value != true) {
                toggleControls()
            } else {
                showControls()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * While locked, every click only reveals the unlock button. Otherwise the view id selects the
     * action. After any handled click, all callbacks pending on overlayHandler are removed,
     * including the EPG refresh. The lock is set with postValue, so its observer runs later on the
     * main thread.
     */
    override fun onClick(v: View?) {
        if (isLocked.value == true) {
            (binding.drawer.unlockButton as ImageView).visibility = View.VISIBLE
            return
        }

        when (v?.id) {
            R.id.playerLockIcon -> isLocked.postValue(true)
            R.id.stretchButton -> PlayerHelper.toggleAspect(mediaPlayer, binding.controls.stretchButton)
            R.id.directory -> this.onBackPressed()
            R.id.categoryUp -> previousCategory()
            R.id.categoryDown -> nextCategory()
        }

        overlayHandler.removeCallbacksAndMessages(null)
        inputPending = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both handlers run on the main looper.
        mainHandler = Handler(mainLooper)
        clockView = binding.controls.clockText

        batteryManager = getSystemService(BATTERY_SERVICE) as? BatteryManager
        backgroundHandler = Handler(mainLooper)

        // The clock and battery text first appear 2 s after start.
        delayHandler.postDelayed(batteryRunnable, 2000)

        mainLayout = findViewById(R.id.observableScrollView)
        controlsVisible.value = false

        binding.videoLayout.setOnTouchListener(PlayerTouchListener(this, 2))

        binding.controls.topActionButton.setOnClickListener(ButtonActionListener(this, 8))
        (binding.controls.playPauseButton as ImageView)
            .setOnClickListener(ButtonActionListener(this, 9))
        (binding.controls.channelDownButton as ImageView)
            .setOnClickListener(ButtonActionListener(this, 10))
        (binding.controls.channelUpButton as ImageView)
            .setOnClickListener(ButtonActionListener(this, 11))
        (binding.controls.menuButton as ImageView)
            .setOnClickListener(ButtonActionListener(this, 12))
        (binding.controls.moreButton as ImageView)
            .setOnClickListener(ButtonActionListener(this, 13))
        // The category position defaults to 0. The categories arrive as a JSON string in the
        // intent, and they must be read before loadCategory runs below.
        categoryIndex = getIntent().getIntExtra("selected_category_position", 0)
        val json = getIntent().getStringExtra("categories_list")
        val gson = Gson()
        val type = CategoryListTypeToken().getType()
        categories = gson.fromJson(json, type) // Deserialize into an ArrayList<Category>

        initPlayer()
        pagingAdapter.onChannelSelected = ChannelSelectHandler(this, 0)
        pagingAdapter.onChannelReselected = ChannelSelectHandler(this, 1)
        binding.channelList.adapter = pagingAdapter
        binding.channelList.setHasFixedSize(true)
        binding.categoryList.setHasFixedSize(true)
        binding.channelList.addOnScrollListener(LayoutOneScrollListener(this, 2))
        loadCategory()

        binding.categoryUp.setOnClickListener(ButtonActionListener(this, 6))
        binding.categoryDown.setOnClickListener(ButtonActionListener(this, 7))

        binding.searchInput.addTextChangedListener(SearchWatcher(this, 7))
        // Initial focus is moved one second after start.
        binding.channelList.postDelayed(FocusRunnable(this, 4), 1_000L)

        // The observers on playbackActive, isLocked and controlsVisible run through TvEpgUpdater
        // tasks 0, 1 and 2.
        playbackActive.observe(this, LiveDataObserverAdapter(2, TvEpgUpdater(this, 0)))


        (binding.controls.channelDownButton as ImageView).visibility = View.VISIBLE
        (binding.controls.channelUpButton as ImageView).visibility = View.VISIBLE
        binding.controls.guideButton.visibility = View.VISIBLE
        (binding.controls.menuButton as ImageView).visibility = View.VISIBLE
        (binding.controls.forwardButton as ImageView).visibility = View.GONE
        (binding.controls.rewindButton as ImageView).visibility = View.GONE
        binding.controls.seekControls.visibility = View.GONE

        (binding.controls.epgProgress as SeekBar).thumb = null
        (binding.controls.epgProgress as SeekBar)
            .setOnTouchListener(ConsumeTouchListener(0))
        (binding.controls.epgProgress as SeekBar).isClickable = false
        (binding.controls.epgProgress as SeekBar).isFocusable = false

        binding.controls.guideButton.setOnClickListener(
            ButtonActionListener(this, 0)
        )
        // These views send their clicks to onClick. A view keeps a single click listener, so for
        // categoryUp and categoryDown this call replaces the one set above.
        binding.controls.stretchButton.setOnClickListener(this)
        binding.directory.setOnClickListener(this)
        binding.categoryUp.setOnClickListener(this)
        binding.categoryDown.setOnClickListener(this)
        (binding.controls.lockButton as ImageView).setOnClickListener(this)

        binding.controls.sideActionButton.setOnClickListener(ButtonActionListener(this, 1))

        (binding.controls.settingsButton as ImageView)
            .setOnClickListener(ButtonActionListener(this, 2))

        binding.controls.bottomActionButton.setOnClickListener(ButtonActionListener(this, 3))
        isLocked.observe(this, LiveDataObserverAdapter(2, TvEpgUpdater(this, 1)))

        (binding.drawer.unlockButton as ImageView).setOnClickListener(
            ButtonActionListener(this, 4)
        )

        (binding.controls.recordButton as ImageView).visibility = View.VISIBLE
        (binding.controls.recordButton as ImageView).setOnClickListener(
            ButtonActionListener(this, 5)
        )

        // The picture-in-picture receiver is registered only on Android O and later, matching the
        // check in onDestroy. From Tiramisu on, registration goes through PipActions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val filter = IntentFilter("com.evrevo.xtreamplayeranddownloader.PIP_CONTROL")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PipActions.registerPipReceiver(this, pipControlReceiver, filter)
            } else {
                registerReceiver(pipControlReceiver, filter)
            }
        }

        controlsVisible.observe(this, LiveDataObserverAdapter(2, TvEpgUpdater(this, 2)))

        // Network callback
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && connectivityManager != null) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        }

        AppUtils.applyImmersiveMode(this, mainLayout)
    }

    override fun onDestroy() {
        // All cleanup sits in one try block, so an exception skips the remaining steps, but
        // super.onDestroy still runs.
        try {
            if (isRecording) {
                stopRecording()
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    unregisterReceiver(pipControlReceiver)
                } catch (t: Exception) {
                }
            }

            uiHandler.removeCallbacksAndMessages(null)
            overlayHandler.removeCallbacksAndMessages(null)
            delayHandler.removeCallbacksAndMessages(null)

            viewCache.clear()

            _job?.cancel()
            playbackJob?.cancel()

            // Views are detached before stop and release, and the player is released before the
            // LibVLC instance it was created from.
            if (mediaPlayer?.vlcVout?.areViewsAttached() == true) {
                mediaPlayer?.detachViews()
            }
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null

            libVlc?.release()
            libVlc = null

            // The shared ChannelState goes back to -1 and an empty category id.
            ChannelState.lastStreamId = -1
            ChannelState.lastPosition = -1
            ChannelState.lastCategoryId = ""

            currentStreams?.clear()
            currentStreams = null

            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback)
            }

        } catch (t: Throwable) {
        }

        super.onDestroy()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {


        // KEYCODE_0 to KEYCODE_9 are consecutive, so subtracting KEYCODE_0 gives the digit;
        // KEYCODE_5 gives "5". Digits are consumed before any other handling.
        if (keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
            val num = (keyCode - KeyEvent.KEYCODE_0).toString()
            appendChannelDigit(num)
            return true
        }

        // Any other key cancels the input-hide timer.
        uiHandler.removeMessages(1001)
        uiHandler.removeCallbacks(hideInputRunnable)
        inputPending = false


        // Media and channel keys work in every state. They click the on-screen buttons, so the
        // same listeners handle them.
        when(keyCode){
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                (binding.controls.playPauseButton as ImageView).performClick()
                return true
            }

            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                mediaPlayer?.pause()
                return true
            }

            KeyEvent.KEYCODE_MEDIA_PLAY -> {
               mediaPlayer?.play()
                return true
            }

            KeyEvent.KEYCODE_PLUS,
            KeyEvent.KEYCODE_MEDIA_NEXT,
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
            KeyEvent.KEYCODE_CHANNEL_UP,
            KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD -> {
                (binding.controls.channelUpButton as ImageView).performClick()
                return true
            }

            KeyEvent.KEYCODE_MINUS,
            KeyEvent.KEYCODE_CHANNEL_DOWN,
            KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD,
            KeyEvent.KEYCODE_MEDIA_PREVIOUS,
            KeyEvent.KEYCODE_MEDIA_REWIND -> {
                (binding.controls.channelDownButton as ImageView).performClick()
                return true
            }
        }

        // With the controls visible, up and down change channel when the overlay is hidden, then
        // move focus a second later; center or enter opens the overlay. With the list shown, left
        // and right switch category and Search focuses the search box. Unhandled keys fall through
        // to the default.
        if (controlsVisible.value == true) {

            when (keyCode) {

                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (!isOverlayShown()) {
                        (binding.controls.channelUpButton as ImageView).performClick()
                        focusHandler.postDelayed(FocusRunnable(this, 2), 1000)
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (!isOverlayShown()) {
                        (binding.controls.channelDownButton as ImageView).performClick()
                        focusHandler.postDelayed(FocusRunnable(this, 3), 1000)
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER -> {
                    if (!isOverlayShown()) {
                        showControls()
                        return true
                    }
                }

                KeyEvent.KEYCODE_MENU -> {
                    (binding.controls.menuButton as ImageView).performClick()
                    return true
                }

                KeyEvent.KEYCODE_GUIDE -> {
                    binding.controls.guideButton.performClick()
                    return true
                }
            }

        } else {

            when (keyCode) {

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    previousCategory()
                    return true
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    nextCategory()
                    return true
                }

                KeyEvent.KEYCODE_SEARCH -> {
                    binding.searchInput.requestFocus()
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Entering picture-in-picture hides the overlay and the drawer and sets the actions. Leaving
     * it shows the controls again.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            hideOverlay()
            binding.drawer.drawerPanel.visibility = View.GONE
            updatePipParams()
        } else {

            showControls()
        }
    }

    /**
     * Acts only on Android O and later while in picture-in-picture mode. Exceptions from setting
     * the params are ignored.
     */
    fun updatePipParams() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode) {
            try {
                setPictureInPictureParams(
                    PictureInPictureParams.Builder().setActions(buildPipActions()).build()
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Every resume unlocks the player. Video views that onStop detached are reattached, with
     * subtitles enabled and no TextureView.
     */
    override fun onResume() {
        super.onResume()
        if(isLocked.value ==true) {
            isLocked.postValue(false)
        }
        try {
            if (mediaPlayer?.vlcVout?.areViewsAttached() == false) {

                mediaPlayer?.attachViews(binding.videoLayout, null, true, false)
            }
        } catch (_: Throwable) {
        }

        val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
        val isTv = uiMode.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

        // Cast is offered only on non-TV devices that have Google Play services and a CastContext
        // that can be obtained. The first getSharedInstance call only tests that it succeeds.
        var castEnabled = true
        if (isTv ||
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS
        ) {
            castEnabled = false
        }

        try {
            CastContext.getSharedInstance(this)
        } catch (e: Exception) {
            castEnabled = false
        }

        if (castEnabled) {
            this.castContext = CastContext.getSharedInstance(this)
            binding.castButton.visibility = View.VISIBLE
            CastButtonFactory.setUpMediaRouteButton(
                this,
                binding.castButton
            )
        }
    }

    /**
     * Detaches the video views and pauses playback. onResume reattaches the views.
     */
    override fun onStop() {
        super.onStop()
        try {
            mediaPlayer?.detachViews()
            mediaPlayer?.pause()
        }catch (t: Throwable) {
        }
    }

    /**
     * Gaining focus shows the controls and reapplies immersive mode. Losing focus hides the
     * overlay.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && this::mainLayout.isInitialized) {
            showControls()
            AppUtils.applyImmersiveMode(this, mainLayout)
        } else {
            hideOverlay()
        }
    }

}
