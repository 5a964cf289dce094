package com.evrevo.xtreamplayeranddownloader.radio

import android.content.ComponentName
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import app.media.util.BaseActivity
import com.bumptech.glide.Glide
import com.evrevo.xtreamplayeranddownloader.R
import com.google.common.util.concurrent.ListenableFuture
import radiocontrol.ChangeHandler

/**
 * The station player: it connects to PlaybackService and shows the station the service plays.
 * Opened from a station row (launchingWithIntentToPlay), it first hands the service
 * StationsActivity.O and starts playing at StationsActivity.P.
 */
class RadioPlayerActivity : BaseActivity() {

    var mediaController: MediaController? = null
    var controllerFuture: ListenableFuture<MediaController>? = null
    lateinit var logo: ImageView
    lateinit var title: TextView
    lateinit var playPause: ImageView

    val playerListener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) = showState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_radio_player)
        logo = findViewById(R.id.iv_logo)
        title = findViewById(R.id.tv_name)
        playPause = findViewById(R.id.btn_play_pause)
        findViewById<ImageView>(R.id.btn_back).setOnClickListener(ChangeHandler(this, 0))
    }

    override fun onStart() {
        super.onStart()
        val token = SessionToken(this, ComponentName(applicationContext, PlaybackService::class.java))
        val future = MediaController.Builder(this, token).buildAsync()
        controllerFuture = future
        future.addListener({ onConnected(future) }, ContextCompat.getMainExecutor(this))
    }

    private fun onConnected(future: ListenableFuture<MediaController>) {
        val controller = try { future.get() } catch (e: Exception) { return }
        mediaController = controller
        controller.addListener(playerListener)
        val list = StationsActivity.O
        if (intent.getBooleanExtra("launchingWithIntentToPlay", false) && list != null) {
            // Only once: a later start (back from another app) shows what plays.
            intent.removeExtra("launchingWithIntentToPlay")
            controller.setMediaItems(list.map { toMediaItem(it) }, StationsActivity.P, 0)
            controller.prepare()
            controller.play()
        }
        playPause.setOnClickListener(ChangeHandler(controller, 2))
        showState()
    }

    fun showState() {
        val controller = mediaController ?: return
        val metadata = controller.currentMediaItem?.mediaMetadata
        title.text = metadata?.title
        Glide.with(this).load(metadata?.artworkUri).placeholder(2131231432).into(logo)
        playPause.setImageResource(if (controller.isPlaying) 2131231634 else 2131231633)
    }

    override fun onStop() {
        super.onStop()
        controllerFuture?.let { MediaController.releaseFuture(it) }
        controllerFuture = null
        mediaController = null
    }

    private fun toMediaItem(station: RadioStation): MediaItem {
        val uri = if (station.url_resolved.isNullOrEmpty()) station.url else station.url_resolved
        return MediaItem.Builder()
            .setMediaId(station.stationuuid ?: uri ?: "")
            .setUri(uri)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(station.name)
                    .setArtworkUri(station.favicon?.let { Uri.parse(it) })
                    .build()
            )
            .build()
    }
}
