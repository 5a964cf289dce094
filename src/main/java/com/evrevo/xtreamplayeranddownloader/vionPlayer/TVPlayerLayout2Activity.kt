/*
 * Plays a list of live TV channels with LibVLC and surrounds playback with an on-screen control
 * layer, EPG progress, numeric channel entry, recording and picture-in-picture controls. onCreate
 * reads the channel list and start position from the intent or from the static hand-off list,
 * builds the LibVLC player and calls playCurrentChannel, which resolves the stream URL, applies
 * the saved audio delay and hands the media to a background coroutine. UI state moves through four
 * LiveData flags observed by PlayerStateHandler instances, and timed work is split across
 * main-looper handlers that onDestroy clears before it releases the player. Remote keys and PiP
 * actions mostly reuse the on-screen buttons through performClick.
 */
package com.evrevo.xtreamplayeranddownloader.vionPlayer

import app.api.ApiClient
import app.binding.TvPlayerBinding
import app.catchup.ui.PlayerTouchListener
import app.concurrency.AppDispatchers
import app.concurrency.CoroutineBuilders
import app.image.IconTransformation
import app.media.util.AppUtils
import app.media.util.BaseActivity
import app.media.util.ChannelUtils
import app.media.util.MediaUtils
import app.player.ActivityTask
import app.player.ConsumeTouchListener
import app.player.LiveEventListener
import app.player.LivePipReceiver
import app.player.MediaPlaybackCoroutine
import app.player.PlayerActionTask
import app.player.PlayerHelper
import app.player.PlayerStateHandler
import app.player.RecordingImportCoroutine
import app.player.TvPlayerClickListener
import app.recording.RecorderConfig
import app.storage.DatabaseController
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.ChannelsSerializer
import com.evrevo.xtreamplayeranddownloader.database.EPGProgram
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import java.io.File
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import playerListeners.LiveDataObserverAdapter
import compat.ReceiverCompat

/**
 * Live TV player activity backed by LibVLC.
 */
class TVPlayerLayout2Activity : BaseActivity(), View.OnClickListener {

    // region Constants
    companion object {
        /**
         * Period of the EPG progress refresh; six times this value (30,000 ms) past a program's
         * end is also the point at which updateEpgProgress reloads the EPG.
         */
        private const val EPG_UPDATE_DELAY = 5000L
        /**
         * Used as the delay before the first battery status update posted in onCreate.
         */
        private const val INITIAL_LOADING_DELAY = 2000L
        /**
         * Step used by seekBy for the forward and rewind buttons, so each press moves playback by
         * 10 seconds.
         */
        private const val SEEK_TIME_MS = 10000L

        // Channel list handed over by the caller when it is too big for the intent extras
        @JvmField
        var pendingChannels: ArrayList<LiveTvStream>? = null
    }
    // endregion

    // region Media Components
    lateinit var binding: TvPlayerBinding
    /**
     * Both VLC objects are created in onCreate and released and nulled in onDestroy, so every use
     * goes through a safe call.
     */
    var mediaPlayer: MediaPlayer? = null
    var libVlc: LibVLC? = null
    /**
     * Filled once in onCreate, either from the static hand-off list or from the intent extras;
     * channelPosition indexes into it.
     */
    lateinit var channels: ArrayList<LiveTvStream>
    var currentStream: LiveTvStream? = null
    var epgPrograms: List<EPGProgram>? = null
    var currentProgram: EPGProgram? = null
    val isLoading = MutableLiveData(false)
    val isReady = MutableLiveData(true)
    val isPlaying = MutableLiveData(false)
    val isLocked = MutableLiveData(false)
    // Recording
    var recorder: DatabaseController? = null
    var isRecording = false
    var recordStartTime = 0L
    // endregion

    // region State Tracking
    var parentCategoryId = ""
    /**
     * Index of the channel to play; -1 (the default when the intent has no "position") makes
     * playCurrentChannel return without starting playback.
     */
    var channelPosition = -1
    var pendingClick = false
    var autoPlay = false
    var isSwitchingChannel = false
    var overlayText = ""
    /**
     * Registered in onCreate on Android O and later and unregistered in onDestroy under the same
     * version check.
     */
    val pipReceiver = LivePipReceiver(this, 9)
    val overlayHideDelay = 3000L
    var lastTouchTime =0L
    var lastSeekTime = 0L
    // endregion

    // region Handlers
    // The main handler and the loading view and battery service set in onCreate; the EPG progress,
    // number-entry and recording-stop work runs on playerHandler, the controls' auto-hide on
    // controlsHandler, the battery status on statusHandler, the recording timer on uiHandler.
    @get:JvmName("mainHandlerValue")
    lateinit var mainHandler: Handler
    var loadingView: View? = null
    var batteryManager: BatteryManager? = null
    /**
     * All three handlers run on the main looper, so their tasks never run concurrently with UI
     * code; they are kept separate so each group can be cancelled alone with
     * removeCallbacksAndMessages(null).
     */
    private val playerTasks = Handler(Looper.getMainLooper())
    private val controlsTasks = Handler(Looper.getMainLooper())
    private val statusTasks = Handler(Looper.getMainLooper())
    fun playerHandler(): Handler = playerTasks
    fun controlsHandler(): Handler = controlsTasks
    fun statusHandler(): Handler = statusTasks
    /**
     * handler is assigned in onCreate, so uiHandler must not be called before that point.
     */
    fun uiHandler(): Handler = handler

    // What the playback events have done already: the controls' auto-hide queued, the track info
    // and resolution badge shown, and when they were last looked for.
    var controlsHideScheduled = false
    var trackInfoShown = false
    var lastTrackInfoCheck = 0L
    var resolutionShown = false
    var lastResolutionCheck = 0L
    val checkInterval = 1000L

    /** Shows the battery level in the controls once a minute. */
    val statusUpdateTask: Runnable = object : Runnable {
        // Reposts itself every 60 seconds, so the battery text keeps updating until onDestroy
        // clears all statusHandler callbacks.
        override fun run() {
            batteryManager?.let {
                // BATTERY_PROPERTY_CAPACITY is the remaining charge as a whole percentage, for
                // example 87 shows as "87%".
                binding.includedBinding.batteryText.text = "${it.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)}%"
            }
            statusHandler().postDelayed(this, 60_000L)
        }
    }
    // endregion
    fun hideControls() {
        binding.includedBinding.controlsLayout.visibility = View.GONE
    }
    // region Recording UI
    val blinkAnimation = AlphaAnimation(0f, 1f).apply {
        // Fades from transparent to opaque over one second and back, repeating until
        // clearAnimation is called, as stopRecording does.
        duration = 1000
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    }
    // endregion

    // region Handler Tasks
    val recordBlinkTask = ActivityTask(this, 1)

    val progressUpdateTask = ActivityTask(this, 0)

    val hideOverlayTask = PlayerActionTask(this, 2)
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // Any running radio playback is told to cancel through a broadcast right after the layout
        // is set, before this player starts its own audio.
        super.onCreate(savedInstanceState)

        // Inflate layout immediately
        binding = TvPlayerBinding.inflateWithIndicator(layoutInflater)
        setContentView(binding.root)
        sendBroadcast(Intent("com.evrevo.xtreamplayeranddownloader.cancelradioplayback"))
        // A saved brightness below zero means nothing was stored, so the window keeps the system
        // brightness; the rememberBrightness preference defaults to true when absent.
        if (prefs().getBrightness() >= 0.0F && prefs().sharedPreferences.getBoolean("rememberBrightness", true)) {
            val attributes = window.attributes
            attributes.screenBrightness = prefs().getBrightness()
            window.attributes = attributes
        }
        mainHandler = Handler(Looper.getMainLooper())
        loadingView = binding.includedBinding.loadingView

        batteryManager = getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
        // Initialize handler
        handler = Handler(Looper.getMainLooper())
        // First battery update runs after 2 seconds and then reschedules itself every minute.
        statusHandler().postDelayed(statusUpdateTask, INITIAL_LOADING_DELAY)

        // Extract intent extras (fast)
        parentCategoryId = intent.getStringExtra("parentCategoryId") ?: ""
        channelPosition = intent.getIntExtra("position", -1)
        // Large channel lists arrive through the static pendingChannels field instead of the
        // extras; the entries are copied into a fresh list and the static is cleared and nulled so
        // a later launch cannot pick up a stale list.
        if (intent.getBooleanExtra("KEY_IS_BIG_LIST", false)) {
            channels = arrayListOf()
            pendingChannels?.let { channels.addAll(it) }
            pendingChannels?.clear()
            pendingChannels = null
        } else {
            // The non-null assertion throws if the extras hold no channel list, so callers that do
            // not set KEY_IS_BIG_LIST must put the list in the bundle.
            channels = ChannelsSerializer.fromBundle(intent.extras)!!
        }
        binding.progressIndicator.visibility = View.VISIBLE
        // Setup overlay touch listeners
        val tap = PlayerTouchListener(this, 3)
        // The same touch listener instance serves both the video surface and the overlay touch
        // area, so taps on either are handled alike.
        binding.videoLayout.setOnTouchListener(tap)
        binding.includedBinding.touchArea.setOnTouchListener(tap)

        binding.includedBinding.recordButton.visibility = View.VISIBLE
        binding.includedBinding.recordButton.setOnClickListener(TvPlayerClickListener(this, 5))
        binding.includedBinding.trackButton.setOnClickListener(this)
        binding.includedBinding.lockButton.setOnClickListener(this)
        binding.includedBinding.playPauseButton.setOnClickListener(this)
        binding.includedBinding.fastForwardButton.setOnClickListener(this)
        binding.includedBinding.rewindButton.setOnClickListener(this)
        binding.includedBinding.settingsButton.setOnClickListener(this)

        val handleLiveDataIsPlaying = PlayerStateHandler(this, 0)
        val liveDataObserver3 = LiveDataObserverAdapter(3, handleLiveDataIsPlaying)
        // Each LiveData flag gets a PlayerStateHandler with its own id (0 to 3), and the observers
        // are bound to this activity's lifecycle so they stop when it is destroyed.
        isPlaying.observe(this, liveDataObserver3)

        val handleLiveDataIsReady = PlayerStateHandler(this, 1)
        val liveDataObserver4 = LiveDataObserverAdapter(3, handleLiveDataIsReady)
        isReady.observe(this, liveDataObserver4)

        val handleLiveDataIsLocked = PlayerStateHandler(this, 2)
        val liveDataObserver2 = LiveDataObserverAdapter(3, handleLiveDataIsLocked)
        isLocked.observe(this,liveDataObserver2 )

        binding.includedIconBinding.contentView.setOnClickListener(TvPlayerClickListener(this, 6))
        AppUtils.enterImmersiveMode(this, binding.videoLayout)

        binding.includedBinding.tapArea.setOnClickListener(TvPlayerClickListener(this, 7))
        binding.includedBinding.moreButton.setOnClickListener(TvPlayerClickListener(this, 8))
        binding.includedBinding.closeButton.setOnClickListener(TvPlayerClickListener(this, 9))
        // LiveData Observer - respond to isLoading changes
        val handleLiveDataChangesIsLoading = PlayerStateHandler(this, 3)
        val liveDataObserver = LiveDataObserverAdapter(3, handleLiveDataChangesIsLoading)
        isLoading.observe(this, liveDataObserver)
        // Initialize VLC and start playback
        try {
            ArrayList<String>().apply {
                add("--no-gnutls-system-trust")
            }
            // If creating LibVLC or the player, or starting playback, throws, the catch below
            // finishes the activity.
            libVlc = LibVLC(this)
            mediaPlayer = MediaPlayer(libVlc)
            // The same user-agent preference is passed as both the application name and the HTTP
            // user agent.
            libVlc?.setUserAgent(prefs().getUserAgent(), prefs().getUserAgent())
            // Start playback
            playCurrentChannel()



            // Show buttons
            binding.includedBinding.previousChannelButton.visibility = View.VISIBLE
            binding.includedBinding.nextChannelButton.visibility = View.VISIBLE
            binding.includedBinding.epgButton.visibility = View.VISIBLE
            binding.includedBinding.optionsButton.visibility = View.VISIBLE
            // Live streams are not seekable here, so the seek controls are hidden and the progress
            // bar loses its thumb and swallows touches; it only shows EPG progress.
            binding.includedBinding.fastForwardButton.visibility = View.GONE
            binding.includedBinding.rewindButton.visibility = View.GONE
            binding.includedBinding.seekContainer.visibility = View.GONE
            binding.includedBinding.progressSeekBar.thumb=null
            binding.includedBinding.progressSeekBar.setOnTouchListener(ConsumeTouchListener(1))
            // Setup tap listeners

            binding.includedBinding.epgButton.setOnClickListener(TvPlayerClickListener(this, 0))
            binding.includedBinding.optionsButton.setOnClickListener(TvPlayerClickListener(this, 1))


        } catch (e: Throwable) {
            finish()
        }

        // The listener is cleared before the live listener is attached; both calls are safe calls,
        // so a failed player creation leaves nothing to attach to.
        mediaPlayer?.setEventListener(null)
        mediaPlayer?.setEventListener(LiveEventListener(this))

        binding.includedBinding.previousChannelButton.setOnClickListener(TvPlayerClickListener(this, 2))
        binding.includedBinding.nextChannelButton.setOnClickListener(TvPlayerClickListener(this, 3))

        binding.includedBinding.progressSeekBar.isFocusable=false
        binding.includedBinding.pipButton.setOnClickListener(TvPlayerClickListener(this, 4))
        // The PiP button only shows on Android O or later and only when the device declares the
        // picture-in-picture feature.
        binding.includedBinding.pipButton.visibility =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) View.VISIBLE else View.GONE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This action string matches the intents built in buildPipActions, so PiP buttons
            // reach pipReceiver.
            val filter = IntentFilter("com.evrevo.xtreamplayeranddownloader.PIP_CONTROL")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On Android 13 and later the receiver goes through ReceiverCompat; older versions
                // use the plain registerReceiver call.
                ReceiverCompat.register(this, pipReceiver, filter)
            } else {
                registerReceiver(pipReceiver, filter)
            }
        }
    }

    override fun onClick(v: View?) {

        // While locked, tapping these buttons only shows the unlock icon
        if (isLocked.value==true && (v?.id == R.id.optionsButton || v?.id == R.id.epgButton)) {
            binding.includedIconBinding.contentView.visibility = View.VISIBLE
            return
        }

        when (v?.id) {
            R.id.playPauseButton -> {
                // Toggles on the LiveData flag, not on the player's own state, so the flag must be
                // kept in step with playback events.
                if (isPlaying.value == true) mediaPlayer?.pause() else mediaPlayer?.play()
            }
            R.id.backButton -> {
                onBackPressed()
            }
            R.id.forwardButton -> {
                seekBy(SEEK_TIME_MS)
            }
            R.id.rewindButton -> {
                seekBy(-SEEK_TIME_MS)
            }
            R.id.lockButton -> {
                // postValue applies the lock on a later main-loop pass, so isLocked.value still
                // reads false for the rest of this call.
                isLocked.postValue(true)
            }
            R.id.trackButton -> {
                PlayerHelper.showTrackSelection(mediaPlayer, binding.includedBinding.trackButton)
            }
        }
        // Any click cancels every queued controlsHandler task, such as the controls' auto-hide,
        // and clears the pending click flag.
        controlsHandler().removeCallbacksAndMessages(null)
        pendingClick = false
    }



    fun updatePipParams() {
        // Does nothing before Android O or while the window is not in picture-in-picture mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !isInPictureInPictureMode) return
        try {
            val builder = PictureInPictureParams.Builder().setActions(buildPipActions())
            currentStream?.let { stream ->
                val channelText = "${stream.num ?: ""} - ${stream.name}".trim()
                // The title and subtitle setters only exist on Android 13 and later, so older
                // versions get actions without text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    builder.setTitle(channelText)
                }
                currentProgram?.let { program ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        builder.setSubtitle(program.title)
                    }
                }
            }
            // Errors from building or applying the params are ignored, leaving the previous PiP
            // params in effect.
            setPictureInPictureParams(builder.build())
        } catch (e: Throwable) {
        }
    }
    // Dynamic PIP Controls
    fun buildPipActions(): ArrayList<RemoteAction> {
        // Builds three PiP actions that all broadcast the PIP_CONTROL action, told apart by the
        // control_type extra: 1 for previous, 2 for play or pause, 3 for next.
        val actions = ArrayList<RemoteAction>()
        // PendingIntent matching ignores extras, so each action uses its own request code (1, 2,
        // 3) to avoid the three broadcasts replacing one another.
        val prevIntent = PendingIntent.getBroadcast(this, 1,
            Intent("com.evrevo.xtreamplayeranddownloader.PIP_CONTROL").putExtra("control_type", 1), PendingIntent.FLAG_IMMUTABLE)
        val prevIcon = Icon.createWithResource(this, R.drawable.ic_previous)
        actions.add(RemoteAction(prevIcon, "Previous", "Previous Channel", prevIntent))
        val playPauseIntent = PendingIntent.getBroadcast(this, 2,
            Intent("com.evrevo.xtreamplayeranddownloader.PIP_CONTROL").putExtra("control_type", 2), PendingIntent.FLAG_IMMUTABLE)
        // The icon reflects isPlaying at build time, so the PiP buttons only change when
        // updatePipParams is called again.
        val playPauseIcon = if (isPlaying.value == true) Icon.createWithResource(this, R.drawable.pause) else Icon.createWithResource(this, R.drawable.play)
        actions.add(RemoteAction(playPauseIcon, "Toggle", "Play/Pause", playPauseIntent))
        val nextIntent = PendingIntent.getBroadcast(this, 3,
            Intent("com.evrevo.xtreamplayeranddownloader.PIP_CONTROL").putExtra("control_type", 3), PendingIntent.FLAG_IMMUTABLE)
        val nextIcon = Icon.createWithResource(this, R.drawable.next)
        actions.add(RemoteAction(nextIcon, "Next", "Next Channel", nextIntent))
        return actions
    }
    fun playCurrentChannel() {
        // The old logo is cleared and any running recording is stopped before the position check,
        // so both happen even when the position turns out invalid.
        binding.includedBinding.channelLogo.setImageDrawable(null)
        stopRecording()
        isSwitchingChannel = false
        autoPlay = false
        if (channelPosition < 0 || channelPosition >= channels.size) {
            return
        }
        val stream = channels[channelPosition]
        // currentStream must be set before getStreamUrl is called, since that method builds the
        // URL from it.
        currentStream = stream
        binding.includedBinding.channelTitle.text = "${stream.num ?: ""} - ${stream.name}"
        val streamUrl = getStreamUrl()
        val delay = prefs().getAudioDelay(streamUrl)
        // A stored delay of zero leaves the player's delay unchanged; for a non-zero value, for
        // example 0.5, it is multiplied by 1,000,000 and passed as 500,000 microseconds, which is
        // the unit LibVLC's setAudioDelay takes.
        if (delay > 0.0F || delay < 0.0F) {
            val delayMicro = (delay * 1000000L).toLong()
            mediaPlayer?.setAudioDelay(delayMicro)
        }
        val media = Media(libVlc, Uri.parse(streamUrl)).apply {
            addOption(":network-caching")
        }
        binding.includedBinding.posterImage.visibility = View.VISIBLE
        // The channel icon is loaded into the poster image with a placeholder while it loads.
        Glide.with(this)
            .load(stream.streamIcon).placeholder(R.drawable.placeholder_logo)
            .transform(IconTransformation())
            .into(binding.includedBinding.posterImage)
        // The prepared media is handed to MediaPlaybackCoroutine, which runs on the IO dispatcher
        // rather than the main thread.
        CoroutineBuilders.launch(
            CoroutineBuilders.scope(AppDispatchers.io),
           null,
            MediaPlaybackCoroutine(this, media)::run, 3)
    }
    fun loadEpg(){
        // Without a current stream there is no id to look up, so nothing is fetched.
        if(currentStream == null) return
        // With direct EPG enabled, programs are fetched from the playlist's per-stream EPG URL by
        // stream id; otherwise they are read from the local database by the stream's EPG channel
        // id; each path reports to a PlayerStateHandler with its own id.
        if(prefs().isDirectEpgEnabled()){
            ApiClient.fetchEpg(
                this,
                playlist().getStreamDirectEPGUrl(currentStream!!.streamId.toString()),
                PlayerStateHandler(this, 4)
                )
        }else{
            LocalDb.getEPGPrograms(this, currentStream!!.epgChannelId,
                PlayerStateHandler(this, 5)
            )
        }
    }
    fun updateEpgProgress() {
        val program = currentProgram
        // With no current program, the bar and all EPG texts are reset and no further refresh is
        // scheduled.
        if (program == null) {
            binding.includedBinding.progressSeekBar.progress = 0
            binding.includedBinding.programTitleText.text = ""
            binding.includedBinding.epgStartText.text = ""
            binding.includedBinding.epgEndText.text = ""
            binding.includedBinding.programTimeText.text = ""
            return
        }

        // 1. Time Setup
        val start = program.start * 1000L
        val end = program.stop * 1000L
        val total = end - start
        // The user's time offset is added to the device clock; for example 1 hour 30 minutes gives
        // (60 + 30) * 60 * 1000 = 5,400,000 ms.
        val deviceOffset = (prefs().getTimeOffsetHours().toInt() * 60 + prefs().getTimeOffsetMinutes().toInt()) * 60 * 1000L
        val now = System.currentTimeMillis() + deviceOffset

        // 2. If the program finished more than 30s ago, refresh EPG
        if (now > (end + EPG_UPDATE_DELAY * 6)) {
            loadEpg()
            playerHandler().removeCallbacks(progressUpdateTask)
            return
        }
        // Before the program start the elapsed time is 0.
        val elapsed = (now - start).coerceAtLeast(0L).toDouble()
        // Example: a program from 20:00 to 21:00 gives total 3,600,000 ms; at 20:15 elapsed is
        // 900,000 ms, so the bar shows 25; after the end the ratio is capped at 1.0, so the bar
        // stays at 100.
        var percent = (elapsed / total)
        percent = Math.min(percent, 1.0) * 100.0
        binding.includedBinding.progressSeekBar.progress= percent.toInt()
        // Any queued refresh is removed before posting, so at most one progress task is waiting at
        // a time; none is posted once the activity is finishing or destroyed.
        playerHandler().removeCallbacks(progressUpdateTask)
        if (!isDestroyed && !isFinishing) {
            playerHandler().postDelayed(progressUpdateTask, EPG_UPDATE_DELAY)
        }
    }

    fun isControlsVisible(): Boolean {
        return binding.includedBinding.controlsLayout.visibility == View.VISIBLE
    }
    fun showControlsForWindow() {
        // In picture-in-picture mode the controls are hidden instead of shown, so this method is
        // safe to call on any window change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode) {
            hideControls()
        } else {
            val controls = binding.includedBinding.controlsLayout
            controls.visibility = View.VISIBLE
        }
    }
    override fun onResume() {
        super.onResume()
        // A lock left on when the activity was stopped is cleared when it resumes.
        if (isLocked.value==true) isLocked.postValue(false)
        try {
            // onStop detaches the video views, so they are reattached here only when they are not
            // already attached.
            if (mediaPlayer != null && !mediaPlayer!!.vlcVout.areViewsAttached()) {
                mediaPlayer?.attachViews(binding.videoLayout, null, true, false)
            }
        } catch (e: Throwable) {
        }
    }
    override fun onStop() {
        super.onStop()
        try {
            // Views are detached and playback paused whenever the activity stops; onResume
            // reattaches the views but does not resume playback.
            mediaPlayer?.detachViews()
            mediaPlayer?.pause()
        } catch (e: Throwable) {
        }
    }
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            hideControls()
            updatePipParams()
        } else {
            showControlsForWindow()
        }
    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            showControlsForWindow()
            AppUtils.enterImmersiveMode(this, binding.videoLayout)
            binding.includedBinding.playPauseButton.requestFocus()
        } else {
            hideControls()
        }
    }

    // endregion

    // region Actions
    override fun retryPlayback() {
        // Hides the failure screen, shows the reconnecting text and asks the existing player to
        // play again, without rebuilding the media.
        val loadingContainer = binding.failedContainer
        loadingContainer.visibility = View.GONE
        val loadingText = getString(R.string.reconnecting)
        binding.textView.text = loadingText
        mediaPlayer?.play()
    }

    // endregion

    fun seekBy(ms: Long) {
        // With no player the current time counts as 0.
        val current = mediaPlayer?.time ?: 0L
        val newTime = current + ms

        // Clamp to zero
        val safeTarget = if (newTime < 0) 0L else newTime

        try {
            mediaPlayer?.setTime(safeTarget)
        } catch (_: Throwable) {
        }
    }

    /**
     * Appends a digit to the channel number being typed and restarts a 5-second timer after which
     * hideOverlayTask runs; pressing 1 then 2 shows "12".
     */
    fun showOverlayMessage(char: String) {

        overlayText += char
        val handler = playerHandler()
        handler.removeCallbacks(hideOverlayTask)
        playerHandler().postDelayed(hideOverlayTask, 5000L)
        try {
            binding.bottomBar.visibility = View.VISIBLE
            binding.subtitleText.text = overlayText
        } catch (_: Throwable) {
        }
    }

    /**
     * Clears the typed number and its text and cancels the pending hide, so the next digit starts
     * a new number.
     */
    fun hideOverlay() {
        binding.bottomBar.visibility = View.GONE
        overlayText = ""
        binding.subtitleText.text = ""
        playerHandler().removeCallbacks(hideOverlayTask)
    }

    // Recording methods
    fun stopRecording() {
        // Returns early when nothing is recording, so callers such as playCurrentChannel may call
        // it every time.
        if (!isRecording) return
        isRecording = false

        // Passing null to record ends the player's recording.
        mediaPlayer?.record(null)
        binding.titleText.visibility = View.GONE
        binding.includedBinding.recordButton.setImageResource(R.drawable.record)
        playerHandler().removeCallbacks(recordBlinkTask)
        binding.titleText.clearAnimation()
        binding.titleText.visibility = View.GONE
        binding.titleText.text = ""
        // The recorder is created on first use and kept for later recordings.
        if(recorder == null) {
            recorder = DatabaseController(this, RecorderConfig(0))
        }
        // Recordings are imported from the app-named folder inside the public Downloads directory,
        // on an IO coroutine.
        val downloadsDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getString(R.string.app_name))

        CoroutineBuilders.launch(
            CoroutineBuilders.scope(AppDispatchers.io),
            null,
            RecordingImportCoroutine(downloadsDir, this)::run,
            3)
    }

    // Helper: key handling
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Handle numeric keys for channel number input (works even when controls are hidden)
        when (keyCode) {
            // Digit keys are handled first, even while the controls are hidden, and never reach
            // the code below.
            KeyEvent.KEYCODE_0 -> { showOverlayMessage("0"); return true }
            KeyEvent.KEYCODE_1 -> { showOverlayMessage("1"); return true }
            KeyEvent.KEYCODE_2 -> { showOverlayMessage("2"); return true }
            KeyEvent.KEYCODE_3 -> { showOverlayMessage("3"); return true }
            KeyEvent.KEYCODE_4 -> { showOverlayMessage("4"); return true }
            KeyEvent.KEYCODE_5 -> { showOverlayMessage("5"); return true }
            KeyEvent.KEYCODE_6 -> { showOverlayMessage("6"); return true }
            KeyEvent.KEYCODE_7 -> { showOverlayMessage("7"); return true }
            KeyEvent.KEYCODE_8 -> { showOverlayMessage("8"); return true }
            KeyEvent.KEYCODE_9 -> { showOverlayMessage("9"); return true }
        }

        // Handle center/enter to show controls for focus management
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            // If controls are hidden, show them first
            if (!isControlsVisible()) {
                // When the controls are hidden, center or enter only reveals them and focuses
                // play/pause; when they are visible the key falls through so the focused button
                // handles it.
                showControlsForWindow()
                binding.includedBinding.playPauseButton.requestFocus()
                return true
            }
            // If controls are visible, let the focused button handle the click
        }

        // Cancel pending control callbacks when using keys
        controlsHandler().removeCallbacksAndMessages(null)
        pendingClick = false

        // Media Keys
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) { binding.includedBinding.playPauseButton.performClick(); return true }
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) { mediaPlayer?.pause(); return true }
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) { mediaPlayer?.play(); return true }

        // Next/Previous Channel
        if (keyCode == KeyEvent.KEYCODE_PLUS || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_CHANNEL_UP || keyCode == KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD) { binding.includedBinding.nextChannelButton.performClick(); return true }
        // Channel-down style keys, including minus and rewind, all act as the previous-channel
        // button.
        if (keyCode == KeyEvent.KEYCODE_MINUS || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN || keyCode == KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) { binding.includedBinding.previousChannelButton.performClick(); return true }

        // Options menu
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            binding.includedBinding.optionsButton.performClick()
            return true
        }
        // EPG guide
        if (keyCode == KeyEvent.KEYCODE_GUIDE) {
            binding.includedBinding.epgButton.performClick()
            return true

        }
        // D-pad up and down switch channels only while the controls are hidden; when the controls
        // are shown they move focus instead.
        if (!isControlsVisible()) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                binding.includedBinding.nextChannelButton.performClick()
                // A PlayerActionTask is queued one second after the channel change, with id 3 for
                // up and 4 for down.
                playerHandler().postDelayed(PlayerActionTask(this, 3), 1000)
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                binding.includedBinding.previousChannelButton.performClick()
                playerHandler().postDelayed(PlayerActionTask(this, 4), 1000)
                return true
            }
        }

        // Unhandled keys fall back to the default activity handling.
        return super.onKeyDown(keyCode, event)
    }

    // endregion

    // region Lifecycle Management


    override fun onBackPressed() {
        // On devices without a touchscreen, back first hides visible controls; on touch devices it
        // goes straight to the checks below.
        if (isControlsVisible()) {
            var hasTouch = false
            try {
                // If the feature check throws, the device is treated as having no touchscreen.
                hasTouch = packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
            } catch (_: Exception) {}
            if (!hasTouch) {
                hideControls()
                return
            }
        }
        // A half-typed channel number is cancelled on the first back press with a toast, and only
        // the next press leaves the activity.
        if (!TextUtils.isEmpty(overlayText)) {
            hideOverlay()
            ChannelUtils.showToast(this, getString(R.string.press_back_again_to_cancel_channel_number_input))
        } else super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Recording is stopped before the player is released, because stopRecording calls into
            // the player.
            if (isRecording) stopRecording()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try { unregisterReceiver(pipReceiver) } catch (e: Exception) {  }
            }
            // All three task handlers are cleared so no queued task runs against a released
            // player.
            playerHandler().removeCallbacksAndMessages(null)
            controlsHandler().removeCallbacksAndMessages(null)
            statusHandler().removeCallbacksAndMessages(null)

            // Views are detached only if attached, then the player is stopped and released before
            // LibVLC, since the player was created from it.
            if (mediaPlayer?.vlcVout?.areViewsAttached() == true) {
                mediaPlayer?.detachViews()
            }
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            libVlc?.release()
            libVlc = null
        } catch (e: Throwable) {
        }
    }
    fun formatProgramTime(program: EPGProgram): String {
        // Converts the EPG second timestamps to milliseconds and formats both with the pattern
        // "hh:mm a", joined by " - ".
        return MediaUtils.formatDate(this, program.start * 1000L,"hh:mm a") +
                " - " +
                MediaUtils.formatDate(this, program.stop * 1000L,"hh:mm a")
    }
    fun getStreamUrl(): String {
        // API playlists build the play URL from the stream id and preferences; other playlists use
        // the stream's own item URL.
        if(playlist().isApiPlaylist && currentStream != null) {
            return playlist().getTVPlayUrl(prefs(),currentStream!!.streamId.toString())
        } else {
            if(currentStream != null) {
                // With no item URL, or no current stream at all, the method returns "0" rather
                // than null.
                return currentStream!!.itemUrl ?: "0"
            }
        }
        return "0"
    }
    // endregion
}
