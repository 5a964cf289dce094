/*
 * Launches YoutubePlayerActivity from a plain host activity through its launch helper. It then
 * checks the video id the screen keeps, the radio-cancel broadcast sent while it starts, and that
 * onReady hands that id to the player.
 */
package com.evrevo.xtreamplayeranddownloader.vionPlayer

import android.app.Activity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class YoutubePlayerActivityTest {
    @Test
    fun theTrailerScreenStartsWithTheVideoIdAndStopsTheRadio() {
        val app = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        YoutubePlayerActivity.launch(host, "yt1")
        val activity = Robolectric.buildActivity(YoutubePlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("yt1", activity.videoId)
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.evrevo.xtreamplayeranddownloader.cancelradioplayback" })

        // When the library's player is ready, the activity hands it the video id.
        val asked = ArrayList<String>()
        // A dynamic proxy for the library's YouTubePlayer interface records each call whose method
        // name ends in Video, with its first argument. Boolean methods answer true because a null
        // cannot be unboxed to a primitive, and all others answer null.
        val player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(YouTubePlayer::class.java)) { _, method, args ->
            if (method.name.endsWith("Video")) asked += "${method.name}:${args[0]}"
            if (method.returnType == Boolean::class.javaPrimitiveType) true else null
        } as YouTubePlayer
        activity.onReady(player)
        assertEquals(1, asked.size)
        assertTrue(asked.single().endsWith(":yt1"))
    }
}
