package app.player

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity

/** A channel number typed on the live player was found in its list at [index]: that channel plays. */
class SelectChannelCoroutine(private val activity: TVPlayerLayout2Activity, private val index: Int) {
    fun run() {
        activity.channelPosition = index
        activity.playCurrentChannel()
    }
}
