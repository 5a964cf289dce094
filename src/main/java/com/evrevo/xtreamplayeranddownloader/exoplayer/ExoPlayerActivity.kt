/*
 * Plays a list of streams with a media3 ExoPlayer and mirrors the player's state into LiveData
 * fields. onCreate builds the views, seeds a one-item episode list from the title and link extras,
 * registers observers and click handlers, creates the player, starts the first episode and begins
 * a once-per-second position poll. Player callbacks and the poll write the LiveData with
 * postValue, and the observers turn those values into view updates. onStop only pauses; onDestroy
 * stops the poll and releases the player.
 */
package com.evrevo.xtreamplayeranddownloader.exoplayer

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.catchup.ui.CatchupStream
import app.media.util.BaseActivity
import com.evrevo.xtreamplayeranddownloader.databinding.ActivityExoPlayerBinding
import playerListeners.ExoPlayerClickListener
import playerListeners.ExoPlayerStateUpdater
import playerListeners.LiveDataObserverAdapter
import playerListeners.SeekBarListener

/**
 * The media3 player: plays [episodes] in order, starting with the title and link in the extras.
 * The player's state goes into LiveData that ExoPlayerStateUpdater shows.
 */
open class ExoPlayerActivity : BaseActivity() {
    lateinit var binding: ActivityExoPlayerBinding
    var player: ExoPlayer? = null
    var episodes: List<CatchupStream> = emptyList()
    /**
     * This is the index into episodes that playEpisode reads; it must stay within the list, which
     * onCreate fills with a single entry.
     */
    var episodeIndex = 0

    /**
     * postValue may be called from any thread and delivers on the main thread; several posts
     * before delivery collapse to the last value.
     */
    val isPlaying = MutableLiveData(false)
    val position = MutableLiveData(0L)
    val duration = MutableLiveData(0L)
    val isBuffering = MutableLiveData(true)
    val suppressBuffering = MutableLiveData(false)
    val isLocked = MutableLiveData(false)
    val isError = MutableLiveData(false)
    val controlsVisible = MutableLiveData(true)

    /**
     * Reads currentPosition every 1000 ms through the inherited handler and reposts itself, so it
     * runs until its callbacks are removed; a null player skips the update but keeps the loop
     * alive.
     */
    private val positionUpdater = object : Runnable {
        override fun run() {
            player?.let { position.postValue(it.currentPosition) }
            handler.postDelayed(this, 1000)
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(playing: Boolean) = isPlaying.postValue(playing)

        override fun onPlaybackStateChanged(state: Int) {
            isBuffering.postValue(state == Player.STATE_BUFFERING)
            // Duration is read only once the player is ready; an unknown duration, reported as the
            // negative C.TIME_UNSET, is clamped to 0.
            if (state == Player.STATE_READY) player?.let { duration.postValue(it.duration.coerceAtLeast(0)) }
        }

        override fun onPlayerError(error: PlaybackException) = isError.postValue(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideSystemUi()
        episodes = listOf(CatchupStream(intent.getStringExtra("title"), intent.getStringExtra("link")))

        // Each observer pairs an index with the matching ExoPlayerStateUpdater index, routing one
        // LiveData field to its handler.
        isPlaying.observe(this, LiveDataObserverAdapter(0, ExoPlayerStateUpdater(this, 0)))
        position.observe(this, LiveDataObserverAdapter(1, ExoPlayerStateUpdater(this, 1)))
        duration.observe(this, LiveDataObserverAdapter(2, ExoPlayerStateUpdater(this, 2)))
        isBuffering.observe(this, LiveDataObserverAdapter(3, ExoPlayerStateUpdater(this, 3)))
        isLocked.observe(this, LiveDataObserverAdapter(4, ExoPlayerStateUpdater(this, 4)))
        isError.observe(this, LiveDataObserverAdapter(5, ExoPlayerStateUpdater(this, 5)))
        // Controls show only while they are requested visible and not locked, so a tap on the
        // player cannot reveal them during a lock.
        controlsVisible.observe(this) { visible ->
            binding.controls.root.visibility = if (visible && isLocked.value != true) View.VISIBLE else View.GONE
        }

        binding.controls.root.setOnClickListener(ExoPlayerClickListener(this, 2))
        binding.playerView.setOnClickListener { controlsVisible.postValue(true) }
        binding.controls.btnBack.setOnClickListener { finish() }
        binding.controls.btnNext.setOnClickListener(ExoPlayerClickListener(this, 0))
        binding.controls.btnPip.setOnClickListener(ExoPlayerClickListener(this, 1))
        binding.controls.btnPrev.setOnClickListener(ExoPlayerClickListener(this, 3))
        binding.controls.btnPlayPause.setOnClickListener { player?.let { if (it.isPlaying) it.pause() else it.play() } }
        binding.controls.btnLock.setOnClickListener { isLocked.postValue(true) }
        binding.lockLayout.btnUnlock.setOnClickListener { isLocked.postValue(false) }
        binding.controls.seekBar.setOnSeekBarChangeListener(SeekBarListener(this, 0))

        // The player must exist before playEpisode, whose player?.run would otherwise do nothing,
        // and after the binding, since it is attached to playerView.
        player = ExoPlayer.Builder(this).build().also {
            it.addListener(playerListener)
            binding.playerView.player = it
        }
        playEpisode()
        handler.post(positionUpdater)
    }

    /** Plays episodes[episodeIndex] from its start. */
    fun playEpisode() {
        // Throws if episodeIndex is outside episodes; the title is shown and the error flag
        // cleared before the new item is prepared.
        val episode = episodes[episodeIndex]
        binding.controls.tvTitle.text = episode.title
        isError.postValue(false)
        player?.run {
            setMediaItem(MediaItem.fromUri(episode.link.orEmpty()))
            prepare()
            // Playback starts on its own as soon as the player is ready.
            playWhenReady = true
        }
    }

    fun lockPlayer() {
        binding.controls.root.visibility = View.GONE
    }

    fun unlockPlayer() {
        // Restores visibility from controlsVisible, so controls that were hidden before the lock
        // stay hidden.
        binding.controls.root.visibility = if (controlsVisible.value == true) View.VISIBLE else View.GONE
    }

    fun hideSystemUi() {
        WindowCompat.getInsetsController(window, window.decorView).run {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    override fun onStop() {
        super.onStop()
        // Pausing here keeps the player and its item, so playback can continue while the activity
        // still exists.
        player?.pause()
    }

    override fun onDestroy() {
        // The callbacks are removed before release so that the self-reposting poll stops; without
        // this it would keep running after the player is gone.
        handler.removeCallbacks(positionUpdater)
        player?.release()
        player = null
        super.onDestroy()
    }
}
