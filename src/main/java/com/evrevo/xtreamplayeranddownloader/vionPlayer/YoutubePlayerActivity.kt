package com.evrevo.xtreamplayeranddownloader.vionPlayer

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import app.binding.PlayerControlsBinding
import app.media.util.AppUtils
import app.media.util.BaseActivity
import app.media.util.ChannelUtils
import app.player.PlaybackUiCallback
import app.player.PlayerControlsClickListener
import app.youtube.binding.PlaylistItemBinding
import com.bumptech.glide.f_2
import com.evrevo.xtreamplayeranddownloader.R
import enumutil.EnumOrdinals
import errors.CodedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import playerListeners.LiveDataObserverAdapter
import playerListeners.SeekBarListener

/**
 * Implements the U3.b_2 callbacks a through j. Duration, state and position are forwarded into
 * LiveData that onCreate observes.
 */
class YoutubePlayerActivity : BaseActivity(), U3.b_2 {
    var youTubePlayer: T3.c_2? = null
    lateinit var binding: PlaylistItemBinding
    var videoId = ""

    /**
     * The callbacks use postValue, so they may be called from any thread. Observers still run on
     * the main thread.
     */
    val playbackState = MutableLiveData(T3.b_2.PAUSED)
    val videoDuration = MutableLiveData(0f)
    val currentSecond = MutableLiveData(0f)

    var isPlayerReady: Boolean = false
    var isTracking: Boolean = false
    var isLocked: Boolean = false


    fun hideCustomController() {
        (binding.controls as PlayerControlsBinding).customController.visibility = View.GONE
    }

    override fun a(youTubePlayer: T3.c_2) {
        this.youTubePlayer = youTubePlayer

        // The second argument is true only while the lifecycle is RESUMED. Playback is requested
        // from second 0 of videoId.
        f_2.o(youTubePlayer, lifecycle.currentState == Lifecycle.State.RESUMED, videoId, 0f)

    }

    override fun b(youTubePlayer: T3.c_2, value: T3.a_2) {

    }

    override fun c(youTubePlayer: T3.c_2, duration: Float) {
        videoDuration.postValue(duration)
    }

    override fun d(youTubePlayer: T3.c_2, state: T3.b_2) {
        playbackState.postValue(state)
    }

    override fun e(youTubePlayer: T3.c_2, second: Float) {
        currentSecond.postValue(second)
    }

    /**
     * Any error code is handled the same way: the message is shown from a main-thread coroutine
     * and the activity finishes.
     */
    override fun f(youTubePlayer: T3.c_2, error: Int) {

        CoroutineScope(Dispatchers.Main).launch {
            ChannelUtils.showMessage(this@YoutubePlayerActivity, getString(R.string.oopsPlayer))
        }
        finish()
    }

    override fun g(youTubePlayer: T3.c_2, videoId: String) {

    }

    override fun h(youTubePlayer: T3.c_2, playbackQuality: Int) {

        val resolution = (binding.controls as PlayerControlsBinding).footerText
        // Ordinals 0 and 7 clear the label. An ordinal outside 0..7 throws CodedException(9).
        resolution.text = when (EnumOrdinals.ordinal(playbackQuality)) {
            0, 7 -> ""

            1 -> "144P"

            2 -> "360P"

            3 -> "480P"

            4 -> "HD 720P"

            5 -> "HD 1080P"

            6 -> "HD"

            else -> throw CodedException(9)

        }
    }

    override fun i(youTubePlayer: T3.c_2) {

    }

    override fun j(youTubePlayer: T3.c_2, value: Float) {

    }

    /**
     * While the player is locked, back shows the unlock hint instead of leaving.
     */
    override fun onBackPressed() {
        if (!isLocked) {
            super.onBackPressed()
        } else {
            ChannelUtils.showMessage(this, getString(R.string.unlockToastMessage))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        try {
            binding = PlaylistItemBinding.inflate(layoutInflater)
        } catch (e: Exception) {
            finish()
            return
        }

        setContentView(binding.root)
        // Broadcast sent before this video plays, so receivers of the cancel-radio action can stop
        // their playback.
        sendBroadcast(Intent("com.example.xtreamplayeranddownloader.cancelradioplayback"))


        AppUtils.setupRootView(this, binding.root)



        handler = Handler(mainLooper)
        // A missing extra leaves videoId empty rather than null.
        videoId = intent.getStringExtra("video_id") ?: ""



        // The player view is registered with the lifecycle before it is initialised manually
        // below.
        lifecycle.a(binding.youtubePlayerView)
        // rel, cc_load_policy and controls are set to 0, and iv_load_policy is set to 3.
        val options = a4.c_2(8).apply {
            j(0, "rel")
            j(0, "cc_load_policy")
            j(3, "iv_load_policy")
            j(0, "controls")
        }

        val config = V3.a_2(options.d as JSONObject)
        val playerView = binding.youtubePlayerView
        // Manual initialisation is only allowed when playerView.d is false. Otherwise it throws
        // with the message shown.
        if (playerView.d) {
            throw IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false")
        }
        playerView.c.c(this, true, config)
        ///////Listeners////

        (binding.controls as PlayerControlsBinding).imageView.setOnClickListener(
            PlayerControlsClickListener(this, 0)
        )

        binding.playerContainer.setOnClickListener(PlayerControlsClickListener(this, 3))

        (binding.controls as PlayerControlsBinding).customController.setOnClickListener(PlayerControlsClickListener(this, 4))

        (binding.controls as PlayerControlsBinding).btnLandscape.setOnClickListener(
            PlayerControlsClickListener(this, 5)
        )

        (binding.controls as PlayerControlsBinding).btnPortrait.setOnClickListener(
            PlayerControlsClickListener(this, 6)
        )
        (binding.controls as PlayerControlsBinding).btnResize.setOnClickListener(PlayerControlsClickListener(this, 7))


        // PlaybackUiCallback indexes 0, 1 and 2 pair with current second, duration and state. All
        // three observers are tied to this activity's lifecycle.
        currentSecond.observe(this, LiveDataObserverAdapter(5, PlaybackUiCallback(this, 0)))

        (binding.controls as PlayerControlsBinding).progressBar.setOnSeekBarChangeListener(
            SeekBarListener(
                this,
                2
            )
        )

        videoDuration.observe(this, LiveDataObserverAdapter(5, PlaybackUiCallback(this, 1)))

        playbackState.observe(this, LiveDataObserverAdapter(5, PlaybackUiCallback(this, 2)))

        (binding.controls as PlayerControlsBinding).headerLayout.setOnClickListener(PlayerControlsClickListener(this, 1))

        binding.floatingButton.setOnClickListener(PlayerControlsClickListener(this, 2))

        // The floating button takes the header's x and y as read during onCreate, before the first
        // layout pass.
        binding.floatingButton.x = (binding.controls as PlayerControlsBinding).headerLayout.x
        binding.floatingButton.y = (binding.controls as PlayerControlsBinding).headerLayout.y


    }

}
