package app.player

import app.media.util.ChannelUtils
import app.state.ChannelState
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity

/**
 * A channel picked in the live player's channel list (list, position, category id): the kind-5
 * branch of app.ui.handlers.ItemBinder, which waits out of the build on the hubs, under the
 * activity's own names (channels, channelPosition, playCurrentChannel).
 */
class ChannelPickCallback(private val activity: TVPlayerLayout2Activity) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        @Suppress("UNCHECKED_CAST")
        val items = p1 as List<LiveTvStream>
        activity.apply {
            parentCategoryId = p3 as String
            channels = ArrayList(items)
            // Category, list and index are set before playCurrentChannel, which reads them.
            channelPosition = p2 as Int
            playCurrentChannel()
            // Remember the number of the channel now playing
            val current = currentStream
            if (current != null) {
                // A stream without num stores -1.
                ChannelState.currentToRestore = current.num ?: -1
                ChannelUtils.showMessage(activity, current.name.orEmpty())
            }
        }
    }
}
