/*
 * Full-screen YouTube trailer player with its own control overlay. launch() passes the video id as
 * an extra. onCreate inflates the layout, sends the cancel-radio-playback broadcast, builds IFrame
 * options with YouTube's own controls hidden and initializes the player view with this activity as
 * its listener. Once onReady hands over the player, the video is loaded and the player is kept in
 * youTubePlayer so the seek bar listener can seek it. Click listeners and LiveData observers are
 * wired to numbered helper classes, and isLocked blocks the back button while the screen is
 * locked.
 */
package com.evrevo.xtreamplayeranddownloader.vionPlayer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import app.binding.PlayerControlsBinding
import app.media.util.AppUtils
import app.media.util.BaseActivity
import app.media.util.ChannelUtils
import app.player.PlaybackUiCallback
import app.player.PlayerControlsClickListener
import app.youtube.binding.PlaylistItemBinding
import com.evrevo.xtreamplayeranddownloader.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import playerListeners.LiveDataObserverAdapter
import playerListeners.SeekBarListener

/**
 * Implements the YouTubePlayerListener callbacks. Duration, state and position are forwarded into
 * LiveData that onCreate observes.
 */
class YoutubePlayerActivity : BaseActivity(), YouTubePlayerListener {
    /**
     * This stays null until onReady runs, so callers must check it before use.
     */
    var youTubePlayer: YouTubePlayer? = null
    lateinit var binding: PlaylistItemBinding
    var videoId = ""

    /**
     * The player callbacks use postValue, so observers get their updates on the main thread. The
     * values start as paused, zero duration and zero seconds until the player reports.
     */
    val playbackState = MutableLiveData(PlayerConstants.PlayerState.PAUSED)
    @JvmField val videoDuration = MutableLiveData(0f)
    val currentSecond = MutableLiveData(0f)

    @JvmField var isPlayerReady: Boolean = false
    @JvmField var isTracking: Boolean = false
    /**
     * While this is true, a back press shows a toast instead of leaving.
     */
    var isLocked: Boolean = false


    fun hideCustomController() {
        (binding.controls as PlayerControlsBinding).routeButton.visibility = View.GONE
    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
        this.youTubePlayer = youTubePlayer

        // The video loads (plays) only while the lifecycle is RESUMED, otherwise it is cued.
        // Playback is requested from second 0 of videoId.
        youTubePlayer.loadOrCueVideo(lifecycle, videoId, 0f)

    }

    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, value: PlayerConstants.PlaybackRate) {

    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        videoDuration.postValue(duration)
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        playbackState.postValue(state)
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        currentSecond.postValue(second)
    }

    /**
     * Any player error queues a message on the main dispatcher and closes the screen.
     */
    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {

        CoroutineScope(Dispatchers.Main).launch {
            ChannelUtils.showMessage(this@YoutubePlayerActivity, getString(R.string.oopsPlayer))
        }
        finish()
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {

    }

    override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlayerConstants.PlaybackQuality) {

        val resolution = (binding.controls as PlayerControlsBinding).footerText
        // Ordinals 0 and 7 clear the label. An ordinal outside 0..7 throws NoWhenBranchMatchedException.
        (resolution as TextView).text = when (playbackQuality.ordinal) {
            0, 7 -> ""

            1 -> "144P"

            2 -> "360P"

            3 -> "480P"

            4 -> "HD 720P"

            5 -> "HD 1080P"

            6 -> "HD"

            else -> throw NoWhenBranchMatchedException()

        }
    }

    override fun onApiChange(youTubePlayer: YouTubePlayer) {

    }

    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, value: Float) {

    }

    override fun onBackPressed() {
        if (!isLocked) {
            super.onBackPressed()
        } else {
            ChannelUtils.showMessage(this, getString(R.string.unlockToastMessage))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // If inflation fails, the activity closes and returns before binding is used, because
        // every later step reads binding.
        try {
            binding = PlaylistItemBinding.inflate(layoutInflater)
        } catch (e: Exception) {
            finish()
            return
        }

        setContentView(binding.root)
        sendBroadcast(Intent("com.evrevo.xtreamplayeranddownloader.cancelradioplayback"))


        AppUtils.setupRootView(this, binding.root)



        // The handler is bound to the main looper, so work posted to it runs on the UI thread.
        handler = Handler(mainLooper)
        // A missing extra leaves an empty id, and onReady then loads that empty id.
        videoId = intent.getStringExtra("video_id") ?: ""



        // Registering the view as a lifecycle observer lets it follow this activity's lifecycle,
        // which loadOrCueVideo also reads.
        lifecycle.addObserver(binding.youtubePlayerView)
        // In these IFrame options, rel 0 limits related videos and ccLoadPolicy 0 with
        // ivLoadPolicy 3 keeps captions and annotations off by default. controls 0 hides YouTube's
        // own controls, so the overlay below drives playback.
        val config = IFramePlayerOptions.Builder()
            .rel(0)
            .ccLoadPolicy(0)
            .ivLoadPolicy(3)
            .controls(0)
            .build()
        val playerView = binding.youtubePlayerView
        // initialize is called by hand on the next step, which the view allows only when automatic
        // initialization is off in the layout. Otherwise onCreate throws here.
        if (playerView.enableAutomaticInitialization) {
            throw IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false")
        }
        // This activity receives every player callback, and true lets the view handle network
        // events.
        playerView.initialize(this, true, config)
        ///////Listeners////

        (binding.controls as PlayerControlsBinding).imageView.setOnClickListener(
            PlayerControlsClickListener(this, 0)
        )

        // Each control gets its own PlayerControlsClickListener, and the number passed with it
        // selects that control's action.
        binding.playerContainer.setOnClickListener(PlayerControlsClickListener(this, 3))

        (binding.controls as PlayerControlsBinding).routeButton.setOnClickListener(PlayerControlsClickListener(this, 4))

        (binding.controls as PlayerControlsBinding).container.setOnClickListener(
            PlayerControlsClickListener(this, 5)
        )

        (binding.controls as PlayerControlsBinding).secondaryImage.setOnClickListener(
            PlayerControlsClickListener(this, 6)
        )
        (binding.controls as PlayerControlsBinding).iconView.setOnClickListener(PlayerControlsClickListener(this, 7))


        // The observers are bound to this activity's lifecycle. Each LiveDataObserverAdapter
        // passes the new value unchanged to its PlaybackUiCallback.
        currentSecond.observe(this, LiveDataObserverAdapter(5, PlaybackUiCallback(this, 0)))

        ((binding.controls as PlayerControlsBinding).progressBar as SeekBar).setOnSeekBarChangeListener(
            SeekBarListener(
                this,
                2
            )
        )

        videoDuration.observe(this, LiveDataObserverAdapter(5, PlaybackUiCallback(this, 1)))

        playbackState.observe(this, LiveDataObserverAdapter(5, PlaybackUiCallback(this, 2)))

        (binding.controls as PlayerControlsBinding).headerLayout.setOnClickListener(PlayerControlsClickListener(this, 1))

        binding.btnUnlock.setOnClickListener(PlayerControlsClickListener(this, 2))

        // The unlock button is placed at the header layout's current coordinates.
        binding.btnUnlock.x = (binding.controls as PlayerControlsBinding).headerLayout.x
        binding.btnUnlock.y = (binding.controls as PlayerControlsBinding).headerLayout.y


    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        /** Opens the trailer player for a YouTube video id. */
        @JvmStatic
        fun launch(context: Context, videoId: String) {
            // Only the video id is passed, and onCreate reads it back from the "video_id" extra.
            context.startActivity(Intent(context, YoutubePlayerActivity::class.java).putExtra("video_id", videoId))
        }
    }
}
