package com.evrevo.xtreamplayeranddownloader.chromecast

import android.content.Context
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/** Listens to the receiver after CastUtils.watchLiveOnChromeCast loaded a channel: once it reports, it stops listening. */
class WatchLiveOnChromeCastCallback(val context: Context, private val client: RemoteMediaClient) : RemoteMediaClient.Callback() {
    override fun onStatusUpdated() {
        client.unregisterCallback(this)
    }
}
