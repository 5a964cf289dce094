package com.evrevo.xtreamplayeranddownloader.chromecast

import android.content.Context
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/** Listens to the receiver after CastUtils.watchOnChromeCast loaded a file or movie: once it reports, it stops listening. */
class WatchOnChromeCastCallback(val context: Context, private val client: RemoteMediaClient) : RemoteMediaClient.Callback() {
    override fun onStatusUpdated() {
        client.unregisterCallback(this)
    }
}
