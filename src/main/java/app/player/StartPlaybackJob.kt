/*
 * Starts a stream in the activity's libVLC player after a 100 ms pause. It hides the loading view,
 * creates the player if it is missing, sets a Media built from the stream URL and plays it. When
 * watch tracking is on, it stores the watch time, and it attaches the video surface only if no
 * views are attached yet. Any failure is logged and not rethrown.
 */
package app.player

import android.net.Uri
import android.util.Log
import android.view.View
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.MyModificationsHelper
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import kotlinx.coroutines.delay
import org.videolan.libvlc.Media
import app.media.util.AppUtils

suspend fun startPlayback(
    activity: TVPlayerLayout1Activity,
    stream: LiveTvStream
) {
    delay(100L)
    try {
        activity.binding.loadingView.visibility = View.GONE
        activity.isSeeking = false

        if (activity.mediaPlayer == null) {
            activity.initPlayer()
        }

        val url = activity.getStreamUrl(stream)
        val media = Media(activity.libVlc, Uri.parse(url))
        activity.mediaPlayer?.media = media
        // The player keeps its own reference to the media, so the local one is released right
        // after it is assigned.
        media.release()
        activity.mediaPlayer?.play()
        if (activity.settings.isWatchTrackingEnabled()) {
            stream.watched = AppUtils.toWatchedTime(System.currentTimeMillis())
            MyModificationsHelper.update(activity, stream)
        }
        val vlcVout = activity.mediaPlayer?.vlcVout
        // Attaching only when no views are attached stops repeated calls from attaching the
        // surface again.
        if (vlcVout != null && !vlcVout.areViewsAttached()) {
            activity.mediaPlayer?.attachViews(activity.binding.vlcSurface, null, true, false)
        }
    } catch (e: Throwable) {
        Log.e("startPlayback", "Playback could not start", e)
    }
}
