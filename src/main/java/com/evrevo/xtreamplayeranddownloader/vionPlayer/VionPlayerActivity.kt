/*
 * Plays either a single stream or local file, or one episode of a season, through LibVLC in a
 * full-screen activity with touch, remote-key, picture-in-picture and subtitle support. onCreate
 * reads the intent extras and builds LibVLC options from the subtitle preferences. It then creates
 * the MediaPlayer and starts playback through playUri or playEpisode. Player state is held in
 * MutableLiveData fields, and the observers registered in onCreate turn changes in them into UI
 * updates. Three main-looper handlers keep delayed steps, the battery ticker and the controls'
 * auto-hide apart, and key and click handling clear the auto-hide callbacks after each action.
 * Seeks and subtitle fetches run as coroutines, and each new one cancels the previous seek or
 * episode fetch.
 */
package com.evrevo.xtreamplayeranddownloader.vionPlayer

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Rational
import android.view.KeyEvent
import android.view.View

import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import base.ActivityDelegate
import base.ActivityUtils
import app.media.util.BaseActivity
import base.ColorUtils
import app.player.PipControlReceiver
import compat.PipTitleHelper
import app.binding.DrawerBinding
import app.binding.VionPlayerBinding
import dialogs.MoreSheetDialog
import filepicker.SubtitleFileOptions
import filters.ExtensionFilter
import app.player.SubtitleFileListener
import app.player.VionEventListener
import player.AspectRatioHelper
import app.player.EpisodeSubtitleTask
import app.player.PlaybackSeekTask
import app.player.ReleasePlayerTask
import app.player.SubtitleDownloadTask
import player.VionObserverCallback
import app.player.VionPlayerClickListener
import player.VionPlayerRunnable
import playerListeners.LiveDataObserverAdapter
import compat.ReceiverCompat
import playerListeners.SeekBarListener
import app.catchup.ui.PlayerTouchListener
import tracks.TrackSelectionDialog

import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.SubtitlesSettingsActivity
import com.evrevo.xtreamplayeranddownloader.database.Episode
import com.evrevo.xtreamplayeranddownloader.database.EpisodesSerializer
import com.evrevo.xtreamplayeranddownloader.inAppBilling.PacksActivity

import java.io.File
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

/**
 * Implements View.OnClickListener so that onClick serves every control registered with this
 * activity in onCreate.
 */
class VionPlayerActivity : BaseActivity(), View.OnClickListener {

    var lastTapTime: Long = 0
    lateinit var binding: VionPlayerBinding
    /**
     * Cleared together with the auto-hide callbacks in onKeyDown and onClick, so no hide is
     * considered pending after user input.
     */
    var isControlsPending = false
    var isAudioDelaySet = false
    @JvmField var mediaPlayer: MediaPlayer? = null
    var libVlc: LibVLC? = null
    var isSeeking = false
    var isEpisodeReady = false
    var lastSeekTime = 0L
    /**
     * name, nameSeason and uri are set in onCreate from the intent extras, each defaulting to an
     * empty string.
     */
    lateinit var name: String
    lateinit var nameSeason: String
    lateinit var uri: String
    var tmdbId: String = ""
    var isLocal = false
    var isSeason = false
    /**
     * Index into episodes, -1 when the extra is missing; playEpisode indexes with it directly, so
     * season playback needs a valid index.
     */
    var position = -1
    var currentEpisode: Episode? = null
    /**
     * Initialised only when isSeason is true; reading it for a single stream would throw.
     */
    lateinit var episodes: ArrayList<Episode>

    var seekJob: Job? = null
    var lastSeekPosition: Long = 0
    val seekStepMillis = 3000L

    /**
     * Cancelled before each new episode subtitle fetch, so a fetch started for an earlier episode
     * does not keep running.
     */
    var episodeJob: Job? = null

    // Receives the picture-in-picture control broadcasts
    val pipReceiver = PipControlReceiver(this)

    // LiveData fields — one per mutable UI state property
    val isBuffering = MutableLiveData(false)
    val isReady = MutableLiveData(true)
    val isPlaying = MutableLiveData(false)
    val currentPosition = MutableLiveData(0L)
    val duration = MutableLiveData(0L)
    /**
     * Set to true by the lock button and reset to false in onResume, so a locked screen unlocks
     * after the activity comes back.
     */
    val isLocked = MutableLiveData(false)

    // Handlers: the main one (delayed steps), the status ticker (battery) and the controls' auto-hide
    @get:JvmName("vionMainHandler") lateinit var mainHandler: Handler
    lateinit var statusHandler: Handler
    /**
     * Created when the activity is constructed, unlike the other two handlers, so auto-hide
     * callbacks can be cleared even before onCreate finishes.
     */
    private val controlsHandler = Handler(Looper.getMainLooper())
    var overlayView: View? = null
    var batteryManager: BatteryManager? = null
    var lastProgressUpdate = 0L
    var trackInfoShown = false
    var lastTrackInfoCheck = 0L
    val checkInterval = 1000L

    // Downloaded subtitles of the movie and of the episode playing (emptied before each fetch)
    val subtitleDir: File get() = File(filesDir, "movieSubs")
    val episodeSubtitleDir: File get() = File(filesDir, "episodeSubs")

    fun delayHandler(): Handler = mainHandler
    fun statusTicker(): Handler = statusHandler
    fun controlsHideHandler(): Handler = controlsHandler

    /** Shows the battery level in the controls once a minute. */
    val statusUpdater: Runnable = object : Runnable {
        // Reschedules itself every 60 seconds on statusHandler; the chain stops only when
        // onDestroy clears that handler's callbacks.
        override fun run() {
            batteryManager?.let {
                // The capacity property is a percentage, so a reading of 87 shows "87%"; with no
                // BatteryManager the text is skipped but the ticker keeps running.
                binding.includedBinding.batteryText.text = "${it.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)}%"
            }
            statusTicker().postDelayed(this, 60_000L)
        }
    }

    override fun delegate(): ActivityDelegate? {
        return null
    }

    fun showControls() {
        // The SDK check short-circuits, so isInPictureInPictureMode is only queried on API 24 and
        // above, where picture-in-picture exists; in that mode the controls are hidden instead.
        if (Build.VERSION.SDK_INT < 24 || !isInPictureInPictureMode) {
            binding.includedBinding.controlsLayout.visibility = View.VISIBLE
        } else if (Build.VERSION.SDK_INT >= 24 && isInPictureInPictureMode) {
            hideControls()
        }
    }

    fun hideControls() {
        binding.includedBinding.controlsLayout.visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
        // Only pauses and keeps the player and its media, so onResume can reattach the views and
        // playback can go on.
        mediaPlayer?.pause()
    }


    override fun onDestroy() {
        super.onDestroy()
        try {
            // Stops the battery ticker, pauses, and detaches the views of the layout being
            // destroyed before the release task runs.
            statusTicker().removeCallbacksAndMessages(null)
            mediaPlayer?.pause()
            mediaPlayer?.detachViews()
            // The release runs on an IO scope that is not tied to the lifecycle, so it is not
            // cancelled along with the destroyed activity; any exception here is swallowed.
            CoroutineScope(Dispatchers.IO).launch {
                ReleasePlayerTask(this@VionPlayerActivity, null).invokeSuspend(Unit)
            }
        } catch (e: Throwable) {
        }
    }

    override fun onBackPressed() {
        // When the controls are hidden, or the device has a touchscreen, back behaves normally.
        if (binding.includedBinding.controlsLayout.visibility == View.VISIBLE) {
            var hasTouchscreen = false
            try {
                hasTouchscreen = packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
            } catch (e: Exception) {
            }
            // Without a touchscreen the back key first hides the controls
            if (!hasTouchscreen) {
                hideControls()
                return
            }
        }
        super.onBackPressed()
    }

    fun getPlayUrl(): String {
        // A season with a current episode gets the playlist's episode URL; a single stream gets
        // uri; a season with no current episode yet gets "0".
        return if (isSeason && currentEpisode != null) {
            playlist().getEpisodePlayUrl(
                currentEpisode?.id,
                currentEpisode?.container_extension
            )
        } else if (!isSeason) {
            uri
        } else
            "0"
    }

    override fun retry() {
        // Hides the failure panel, resets the status text and resumes the media already set,
        // without rebuilding it.
        binding.failedContainer.visibility = View.GONE
        binding.textView.text = getString(2131951943)
        mediaPlayer?.play()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun buildPipActions(): ArrayList<RemoteAction> {
        val actions = ArrayList<RemoteAction>()
        // Previous
        actions.add(
            RemoteAction(
                Icon.createWithResource(this, 2131231635),
                "Previous", "Previous Channel",
                PendingIntent.getBroadcast(
                    this, 1,
                    Intent("com.evrevo.xtreamplayeranddownloader.PIP_CONTROL").putExtra("control_type", 1),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        )
        // Play/Pause
        actions.add(
            RemoteAction(
                if (isPlaying.value == true)
                    Icon.createWithResource(this, 2131231634)
                else
                    Icon.createWithResource(this, 2131231633),
                "Toggle", "Play/Pause",
                PendingIntent.getBroadcast(
                    this, 2,
                    Intent("com.evrevo.xtreamplayeranddownloader.PIP_CONTROL").putExtra("control_type", 2),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        )
        // Next
        actions.add(
            RemoteAction(
                Icon.createWithResource(this, 2131231632),
                "Next", "Next Channel",
                PendingIntent.getBroadcast(
                    this, 3,
                    Intent("com.evrevo.xtreamplayeranddownloader.PIP_CONTROL").putExtra("control_type", 3),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        )
        return actions
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // With the controls hidden, centre or enter only shows them and focuses play/pause, and
        // the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            if (binding.includedBinding.controlsLayout.visibility != View.VISIBLE) {
                showControls()
                binding.includedBinding.playPauseButton.requestFocus()
                return true
            }
        }
        // Any other key cancels the pending auto-hide so the controls stay up while the user is
        // pressing keys.
        controlsHideHandler().removeCallbacksAndMessages(null)
        isControlsPending = false
        when (keyCode) {
            KeyEvent.KEYCODE_MENU -> {
                binding.includedBinding.menuButton.performClick()
                return true
            }

            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                binding.includedBinding.playPauseButton.performClick()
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

            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                // Media fast-forward and rewind keys jump 30 seconds, three times the on-screen
                // buttons' 10 seconds.
                seekBy(30000L)
                return true
            }

            KeyEvent.KEYCODE_MEDIA_REWIND -> {
                seekBy(-30000L)
                return true
            }

            KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_CHANNEL_DOWN,
            KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD -> {
                // The episode buttons are made visible only for seasons in onCreate; otherwise
                // these keys fall through to the default handling.
                if (binding.includedBinding.previousEpisodeButton.visibility == View.VISIBLE) {
                    binding.includedBinding.previousEpisodeButton.performClick()
                    return true
                }
            }

            KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_CHANNEL_UP,
            KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD -> {
                if (binding.includedBinding.nextEpisodeButton.visibility == View.VISIBLE) {
                    binding.includedBinding.nextEpisodeButton.performClick()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPictureInPictureModeChanged(
        isInPipMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPipMode, newConfig)
        // On entering picture-in-picture the parameters are rebuilt, so the play/pause icon
        // matches the current state; on API 33 and above the title is set as well.
        if (isInPipMode) {
            hideControls()
            if (Build.VERSION.SDK_INT >= 26 && isInPictureInPictureMode) {
                try {
                    val builder = PictureInPictureParams.Builder()
                        .setActions(buildPipActions())
                    if (Build.VERSION.SDK_INT >= 33) {
                        PipTitleHelper.setTitle(builder, binding.includedBinding.titleView.text.toString())
                    }
                    setPictureInPictureParams(builder.build())
                } catch (e: Throwable) {
                }
            }
        } else
            showControls()
    }

    override fun onResume() {
        super.onResume()
        // Unlocks on every resume; postValue applies the change asynchronously on the main thread.
        if (isLocked.value == true)
            isLocked.postValue(false)
        try {
            // Reattaches the video output to the layout; failures are swallowed, including when
            // there is no player yet.
            mediaPlayer?.attachViews(binding.videoLayout, null, true, false)
        } catch (e: Throwable) {
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Regaining focus shows the controls, hides the system bars again and puts remote-key
        // focus on play/pause.
        if (hasFocus) {
            showControls()
            ActivityUtils.hideSystemUi(this@VionPlayerActivity, binding.videoLayout)
            binding.includedBinding.playPauseButton.requestFocus()
        } else
            hideControls()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize with ViewBinding and set the content view
        binding = VionPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Sent before any setup, so whatever listens for this action is told to stop before this
        // player starts.
        sendBroadcast(Intent("com.evrevo.xtreamplayeranddownloader.cancelradioplayback"))

        // A negative stored brightness is skipped, and so is any stored value when
        // rememberBrightness is off; rememberBrightness defaults to on.
        if (prefs().brightness() >= 0f && prefs().preferences.getBoolean(
                "rememberBrightness",
                true
            )
        ) {
            val layoutParams = window.attributes
            layoutParams.screenBrightness = prefs().brightness()
            window.attributes = layoutParams
        }
        // Initialize dependent components
        mainHandler = Handler(mainLooper)
        overlayView = binding.includedBinding.overlayView
        batteryManager = getSystemService(BATTERY_SERVICE) as? BatteryManager
        statusHandler = Handler(mainLooper)
        // The first battery reading comes after 200 ms, then once a minute from statusUpdater
        // itself.
        statusTicker().postDelayed(statusUpdater, 200)

        name = intent.getStringExtra("name") ?: ""
        nameSeason = intent.getStringExtra("name_season") ?: ""
        uri = intent.getStringExtra("url") ?: ""
        tmdbId = intent.getStringExtra("tmdb_id") ?: ""

        //handle local file
        isLocal = intent.getBooleanExtra("local", false)

        //handle episodes
        isSeason = getIntent().getBooleanExtra("season", false)
        position = getIntent().getIntExtra("position", -1)
        if (isSeason) {
            // If the episodes cannot be read from the extras, onCreate returns here, so no
            // listeners, player or picture-in-picture receiver are set up.
            episodes = EpisodesSerializer.fromBundle(intent.extras) ?: return
        }
        else {
            binding.includedBinding.titleView.text = name
        }
        binding.progressIndicator.visibility = View.VISIBLE

        // One touch listener instance serves both the video surface and the gesture layer.
        val listener = PlayerTouchListener(this@VionPlayerActivity, 4)
        // Set the OnTouchListener to the videoLayout view
        binding.videoLayout.setOnTouchListener(listener)
        binding.includedBinding.gestureLayout.setOnTouchListener(listener)

        binding.includedBinding.aspectButton.setOnClickListener(this)
        binding.includedBinding.lockButton.setOnClickListener(this)
        binding.includedBinding.playPauseButton.setOnClickListener(this)
        binding.includedBinding.rewindButton.setOnClickListener(this)
        binding.includedBinding.forwardButton.setOnClickListener(this)
        binding.includedBinding.backButton.setOnClickListener(this)

        // Observers are bound to this activity's lifecycle, so updates stop being delivered once
        // it is destroyed.
        isPlaying.observe(this, LiveDataObserverAdapter(4, VionObserverCallback(this, 5)))
        duration.observe(this, LiveDataObserverAdapter(4, VionObserverCallback(this, 6)))
        currentPosition.observe(this, LiveDataObserverAdapter(4, VionObserverCallback(this, 0)))
        isReady.observe(this, LiveDataObserverAdapter(4, VionObserverCallback(this, 1)))
        isLocked.observe(this, LiveDataObserverAdapter(4, VionObserverCallback(this, 2)))
        binding.includedBinding.seekBar.setOnSeekBarChangeListener(SeekBarListener(this, 1))
        (binding.includedIconBinding as DrawerBinding).contentView.setOnClickListener(
            VionPlayerClickListener(this, 0)
        )
        ActivityUtils.hideSystemUi(this@VionPlayerActivity, binding.videoLayout)
        binding.includedBinding.optionsButton.setOnClickListener(
            VionPlayerClickListener(this, 1)
        )
        binding.includedBinding.trackButton.setOnClickListener(
            VionPlayerClickListener(this, 2)
        )
        binding.includedBinding.menuButton.setOnClickListener(
            VionPlayerClickListener(this, 3)
        )

        isBuffering.observe(this, LiveDataObserverAdapter(4, VionObserverCallback(this, 4)))
        try {
            val args: MutableList<String?> = ArrayList()
            args.add("--subsdec-encoding")
            args.add("UTF-8")
            args.add("--network-caching=20000")
            args.add("--file-caching=500")
            if (prefs().preferences.getBoolean(
                    "subtitlesBold",
                    false
                ))
                args.add("--freetype-bold")
            // The stored size is doubled for the renderer, so the default 20 becomes 40.
            args.add("--freetype-fontsize=" + prefs().preferences.getInt(
                "freetypeFontSizes",
                20
            ) * 2)
            args.add("--freetype-color=" + ColorUtils.toVlcColor(
                prefs().subtitleColor()
            ))
            val fontColor = ColorUtils.toVlcColor(
                prefs().subtitleColor()
            ).toString()
            // Converts a percentage to the 0-255 range, multiplying first so integer division does
            // not truncate to zero: the default 50 gives 12750 / 100 = 127.
            val backgroundOpacity = prefs().preferences.getInt(
                "freetypeBackgroundOpacity",
                50
            ) * 255 / 100
            // The same conversion applied to text opacity: the default 100 gives 255.
            args.add("--freetype-opacity=" + prefs().preferences.getInt(
                "freetypeOpacity",
                100
            ) * 255 / 100)
            // The background colour and opacity options are added only when the background is
            // enabled; otherwise the opacity computed above goes unused.
            if (prefs().preferences.getBoolean(
                    "enableBackground",
                    false
                )
            ) {
                val backgroundColor = ColorUtils.toVlcColor(
                    prefs().subtitleBackgroundColor()
                )
                args.add("--freetype-background-color=$backgroundColor")
                args.add("--freetype-background-opacity=$backgroundOpacity")
            }
            if (prefs().preferences.getBoolean(
                    "enableShadow",
                    false
                )
            ) {
                // Falls back to "#FFFFFF" when the stored shadow colour string is null.
                val shadowColor =
                    ColorUtils.toVlcColor(
                        prefs().preferences.getString(
                            "freetypeShadowColor",
                            "#FFFFFF"
                        ) ?: "#FFFFFF"
                    )
                args.add("--freetype-shadow-color=$shadowColor")
            }
            // The options are fixed when LibVLC is created, so changes to subtitle preferences
            // only take effect in a new player activity.
            libVlc = LibVLC(this, args)
            mediaPlayer = MediaPlayer(libVlc)
            // The user agent is set on the LibVLC instance before any media is played.
            libVlc?.setUserAgent(prefs().userAgent(), prefs().userAgent())
            if (!isSeason) {
                playUri()
            } else {
                playEpisode()
                binding.includedBinding.let {
                    it.previousEpisodeButton.visibility = View.VISIBLE
                    it.nextEpisodeButton.visibility = View.VISIBLE
                }
            }
        } catch (e: Throwable) {
            // Any failure during player setup, including a bad episode index, closes the activity.
            finish()
        }
        // Registered after playback has started; with no player this call does nothing.
        mediaPlayer?.setEventListener(VionEventListener(this))
        binding.includedBinding.previousEpisodeButton.setOnClickListener(VionPlayerClickListener(this, 4))
        binding.includedBinding.nextEpisodeButton.setOnClickListener(VionPlayerClickListener(this, 5))
        binding.includedBinding.pipButton.setOnClickListener(VionPlayerClickListener(this, 6))
        // Shown only on API 26 and above on devices that report the picture-in-picture feature.
        binding.includedBinding.pipButton.visibility =
            if (!(if (Build.VERSION.SDK_INT >= 26) packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) else false)) View.GONE else View.VISIBLE
        // PiP broadcast receiver
        if (Build.VERSION.SDK_INT >= 26) {
            val pipFilter = IntentFilter("com.evrevo.xtreamplayeranddownloader.PIP_CONTROL")
            // The receiver is registered only from API 26, the same level from which the actions
            // that broadcast to it are built.
            if (Build.VERSION.SDK_INT >= 33) ReceiverCompat.register(this, pipReceiver, pipFilter) else registerReceiver(pipReceiver, pipFilter)
        }
    }

    override fun onClick(v: View?) {
        // While locked, touching these views only reveals the unlock icon
        if (isLocked.value == true && (v?.id == R.id.nextButton || v?.id == R.id.previousButton)) {
            (binding.includedIconBinding as DrawerBinding).contentView.visibility = View.VISIBLE
            return
        }
        when (v?.id) {
            R.id.optionsButton -> {
                // Users without premium or a subscription are sent to the packs screen; both
                // branches close the player.
                if (!prefs().isPremium() && !prefs().isSubscribed()) {
                    ActivityUtils.start(this, PacksActivity::class.java)
                    finish()
                } else {
                    ActivityUtils.start(this, SubtitlesSettingsActivity::class.java)
                    finish()
                }
            }

            R.id.menuButton -> {
                val subtitlesDir = File("/storage/emulated/0/Download/Subtitles")
                val extensions = arrayListOf(
                    ExtensionFilter(".srt"), ExtensionFilter(".ssa"), ExtensionFilter(".ass"),
                    ExtensionFilter(".xml"), ExtensionFilter(".ttml"), ExtensionFilter(".dfxp"),
                    ExtensionFilter(".sub"), ExtensionFilter(".vtt")
                )
                val subFileOptions =
                    SubtitleFileOptions()
                subFileOptions.filters = extensions
                subFileOptions.rootPath =
                    if (subtitlesDir.exists())
                        subtitlesDir.absolutePath
                    else
                        null
                val moreSheetDialog = MoreSheetDialog()
                moreSheetDialog.onFileSelected = SubtitleFileListener(this)
                moreSheetDialog.options = subFileOptions
                moreSheetDialog.show(supportFragmentManager, null)
            }

            R.id.trackButton -> {
                val trackSelectionDialog =
                    TrackSelectionDialog(this)
                trackSelectionDialog.show()
                // One second after the track dialog opens, a follow-up runnable is posted on the
                // main handler.
                delayHandler().postDelayed(
                    VionPlayerRunnable(this, 1),
                    1000L
                )
            }

            R.id.lockButton -> {
                //lock touch screen
                isLocked.postValue(true)
            }

            R.id.rewindButton -> {
                seekBy(-10000L)
            }

            R.id.forwardButton -> {
                seekBy(10000L)
            }

            R.id.playPauseButton -> {
                // Chooses pause or play from the last isPlaying value, not from a direct query of
                // the player.
                if (isPlaying.value == true) {
                    mediaPlayer?.pause()
                } else {
                    mediaPlayer?.play()
                }
            }

            R.id.backButton -> {
                onBackPressed()
            }

            R.id.aspectButton -> {
                AspectRatioHelper.toggle(mediaPlayer, binding.includedBinding.aspectButton)
            }
        }
        // Every handled click cancels a pending auto-hide, so the controls stay visible after the
        // user acts.
        controlsHideHandler().removeCallbacksAndMessages(null)
        isControlsPending = false
    }

    fun playUri() {
        // A local file is opened by its path string, while a remote stream is parsed as a Uri and
        // given the network-caching option.
        val media = if (isLocal) Media(libVlc, uri) else {
            val media = Media(libVlc, Uri.parse(uri))
            media.addOption(":network-caching")
            media
        }
        val delay = prefs().audioDelay(uri)
        // Only a non-zero stored delay is applied, multiplied by 1,000,000: a stored 0.5 becomes
        // 500000.
        if (delay > 0f || delay < 0f) {
            mediaPlayer?.audioDelay = (delay * 1000000).toLong()
        }
        mediaPlayer?.setMedia(media)
        // Releases this local Media reference once it has been handed to the player.
        media.release()
        mediaPlayer?.play()
        // The subtitle download runs on an IO scope that is not tied to the lifecycle, so it
        // outlives the activity if it is still running.
        CoroutineScope(Dispatchers.IO).launch {
            SubtitleDownloadTask(this@VionPlayerActivity).invoke()
        }
    }

    fun seekBy(index: Long) {
        // Cancelling the previous job means rapid presses do not stack seeks; lifecycleScope also
        // cancels the job when the activity is destroyed. The value is an offset in milliseconds,
        // for example -10000 for rewind.
        seekJob?.cancel()
        seekJob = lifecycleScope.launch {
            PlaybackSeekTask(this@VionPlayerActivity, index).invoke()
        }
    }

    fun playEpisode() {
        // The seek and ready flags are reset before the new media is set.
        isSeeking = false
        isEpisodeReady = false
        val episode = episodes[position]
        currentEpisode = episode
        // An episode without an id or a container extension is not played, although it still
        // becomes currentEpisode.
        if (episode.container_extension != null && episode.id != null) {
            val title = episode.title
            // The case-insensitive search finds titles such as "Show S01E02"; these drop the
            // season name, while a title such as "Pilot" becomes "name | nameSeason | Pilot".
            if (title != null && Pattern.compile(
                    "s\\d.*e\\d.*",
                    Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
                ).matcher(title).find()
            ) {
                // Titles already numbered like "S01E02" skip the season name
                if (episode.title.contains(name, true))
                    binding.includedBinding.titleView.text = episode.title
                else
                    binding.includedBinding.titleView.text = name + " | " + episode.title
            } else
                binding.includedBinding.titleView.text =
                    name + " | " + nameSeason + " | " + episode.title
            val url = playlist().getEpisodePlayUrl(
                episode.id,
                episode.container_extension
            )
            // The audio delay is looked up by the episode URL, so each episode keeps its own
            // stored value.
            val delay = prefs().audioDelay(url)
            if (delay > 0f || delay < 0f) {
                mediaPlayer?.audioDelay = (delay * 1000000).toLong()
            }
            val media = Media(libVlc, Uri.parse(url))
            media.addOption(":network-caching")
            mediaPlayer?.setMedia(media)
            media.release()
            try {
                mediaPlayer?.play()
            } catch (e: Throwable) {
            }
            showControls()
            // The previous episode's subtitle job is cancelled before a fetch for this episode
            // starts.
            episodeJob?.cancel()
            episodeJob = CoroutineScope(Dispatchers.IO).launch {
                EpisodeSubtitleTask(this@VionPlayerActivity).invoke()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun enterPipMode(activity: VionPlayerActivity) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 26) {
                try {
                    val builder = PictureInPictureParams.Builder()
                        .setAspectRatio(Rational(16, 9))
                        .setActions(activity.buildPipActions())
                    if (sdk >= 33) {
                        PipTitleHelper.setTitle(builder, activity.binding.includedBinding.titleView.text.toString())
                    }
                    activity.enterPictureInPictureMode(builder.build())
                } catch (e: Throwable) {
                }
            } else if (sdk >= 24) {
                try {
                    activity.enterPictureInPictureMode()
                } catch (e: Throwable) {
                }
            }
        }
    }
}
