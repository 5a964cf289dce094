/*
 * Replaces the player activity's channel list with one stream and starts playing it, after showing
 * a toast built from the stream's name.
 */
package app.player

import app.media.util.ChannelUtils
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity

class ChannelPlayCoroutine(private val activity: TVPlayerLayout2Activity, private val stream: LiveTvStream) {
    fun run() {
        ChannelUtils.showToast(activity, activity.getString(R.string.recording_started, stream.name))
        activity.channels.clear()
        activity.channels.add(stream)
        // Position 0 points at the single entry just added, so playCurrentChannel plays this
        // stream; the list has to be refilled before the position is set and playback starts.
        activity.channelPosition = 0
        activity.playCurrentChannel()
    }

}
