package com.evrevo.xtreamplayeranddownloader.radio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * MultiReceiver's kind 6 (the radio's cancel broadcast stops the playback service), joined here:
 * that hub is half library internals and stays out of the build.
 */
class CancelPlaybackReceiver(val target: Any, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "com.evrevo.xtreamplayeranddownloader.cancelradioplayback") {
            (target as PlaybackService).run {
                // The player is stopped before it is released, and the session is released
                // before stopSelf. After release neither can be reused.
                stopForeground(true)
                exoPlayer.stop()
                exoPlayer.release()
                mediaSession?.release()
                stopSelf()  // Stop the service itself
            }
        }
    }
}
