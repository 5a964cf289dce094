/*
 * Runs radio playback as a Media3 MediaSessionService. onCreate registers a receiver for the
 * cancel-playback action, builds an ExoPlayer, and wraps it in a MediaSession whose session
 * activity opens RadioPlayerActivity. Every connecting controller receives that one session.
 * onDestroy releases the session, the player, the receiver and the single-thread executor created
 * alongside them.
 */
package com.evrevo.xtreamplayeranddownloader.radio

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import com.evrevo.xtreamplayeranddownloader.App
import compat.ReceiverCompat
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import radiocontrol.ServiceListener

class PlaybackService : MediaSessionService() {

    var mediaSession: MediaSession? = null
    lateinit var exoPlayer: ExoPlayer
    var executor: ExecutorService? = null
    val playingState: MutableLiveData<Boolean> = MutableLiveData(false)
    val cancelReceiver = CancelPlaybackReceiver(this, 6)

    override fun onCreate() {
        super.onCreate()
        // Android 13 introduced export flags for receivers registered at runtime, so from API 33
        // onward registration goes through ReceiverCompat.
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverCompat.register(
                this,
                cancelReceiver,
                IntentFilter("com.evrevo.xtreamplayeranddownloader.cancelradioplayback")
            )
        } else {
            registerReceiver(
                cancelReceiver,
                IntentFilter("com.evrevo.xtreamplayeranddownloader.cancelradioplayback")
            )
        }
        executor = Executors.newSingleThreadExecutor()
        val builder = ExoPlayer.Builder(this)
        // The player pauses when audio output becomes noisy, for example when headphones are
        // unplugged, and WAKE_MODE_NETWORK holds wake and Wi-Fi locks so streaming continues with
        // the screen off.
        builder.setHandleAudioBecomingNoisy(true)
        builder.setWakeMode(C.WAKE_MODE_NETWORK)
        val player = builder.build()
        this.exoPlayer = player
        if (this.mediaSession == null) {
            // FLAG_IMMUTABLE supplies the mutability flag that API 31 and later require on every
            // PendingIntent.
            val sessionActivity: PendingIntent = PendingIntent.getActivity(
                this,
                55,
                Intent(this, RadioPlayerActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE
            )
            this.mediaSession = MediaSession.Builder(this, player)
                .setSessionActivity(sessionActivity)
                .build()
        }
        exoPlayer.addListener(ServiceListener(this, 0))
        // The media notification goes on the app's "Radio Player" channel.
        setMediaNotificationProvider(DefaultMediaNotificationProvider.Builder(this).setChannelId(App.CHANNEL_RADIO).build())
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    /**
     * unregisterReceiver throws if the receiver is not registered; it is registered exactly once
     * in onCreate, which matches this single call.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaSession?.release()
        exoPlayer.release()
        unregisterReceiver(cancelReceiver)
        executor?.shutdown()
    }
}
