/*
 * Checks that a live channel requested for Cast ends up as a load on the connected session's
 * remote media client. The CastContext is built from the options the manifest names, and a session
 * is connected on it. Then Playlist.getTVPlayUrlChromeCast is called with a CastUrlCallback. The
 * load shows up only after main-looper work, so the test polls for it. CastContext.reset in stop
 * gives the next test a new shared instance.
 */
package com.evrevo.xtreamplayeranddownloader.chromecast

import android.app.Application
import android.os.Looper
import android.view.View
import app.adapters.CastUrlCallback
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.services.RefreshTestSupport
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CastTest {

    @After
    fun stop() {
        StandInServer.stop()
        CastContext.reset()
    }

    @Test
    fun aChannelTappedWhileCastingIsLoadedOnTheCastDevice() {
        val base = RefreshTestSupport.startPanel()
        val context = RefreshTestSupport.context
        // The cast button's setup: the framework starts from the options provider the manifest names.
        val cast = CastContext.getSharedInstance(context)
        // The options provider must pick the default media receiver.
        assertEquals(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID, cast.castOptions.receiverApplicationId)
        cast.sessionManager.connect("TV")
        // getSharedInstance() without a context must return the same connected instance that
        // CastUtils checks.
        assertEquals(true, CastUtils.isConnected(CastContext.getSharedInstance()))

        // A channel row tapped with the session connected (StreamClickListener branch 6).
        val stream = LiveTvStream().apply { streamId = 102; name = "N102"; streamIcon = "$base/102.png" }
        // A current playlist (last flag true) whose host is the server base. The URL is built from
        // host, user u, password p and the stream id.
        Playlist(1, "panel", "u", "p", base, "", 1, true)
            .getTVPlayUrlChromeCast(PrefsX(context), stream, CastUrlCallback(0, stream, View(context)))
        val loads = cast.sessionManager.currentCastSession.remoteMediaClient.loads
        val until = System.currentTimeMillis() + 5_000
        // Polls for up to 5 s of real time, idling the main looper between checks. If nothing
        // loads, the loop ends and loads.single() below fails.
        while (loads.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val info = loads.single().mediaInfo!!
        // The URL ends in .m3u8 and the content type is the HLS MIME type. The stream type is
        // LIVE.
        assertEquals("$base/live/u/p/102.m3u8", info.contentId)
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, info.streamType)
        assertEquals("application/x-mpegurl", info.contentType)
        assertEquals("N102", info.metadata!!.getString(MediaMetadata.KEY_TITLE))
        // The stream's icon URL becomes the only image in the media metadata.
        assertEquals("$base/102.png", info.metadata!!.images.single().url.toString())
        assertEquals(true, loads.single().autoplay)
    }
}
