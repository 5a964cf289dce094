package app.adapters

import com.evrevo.xtreamplayeranddownloader.business.parser.M3UItem
import com.evrevo.xtreamplayeranddownloader.chromecast.CastUtils
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity

/**
 * The stream URL a playlist hands back. Kind 4: the channel picked in the live player's layout 1
 * while a Cast session is connected is loaded on the Cast device (its name, logo and the URL).
 */
class StreamCallback(private val kind: Int, private val stream: LiveTvStream, private val activity: TVPlayerLayout1Activity) : (String) -> Unit {
    override fun invoke(url: String) {
        when (kind) {
            4 -> CastUtils.watchLiveOnChromeCast(activity, M3UItem().also {
                it.itemName = stream.name
                it.itemIcon = stream.streamIcon
                it.itemUrl = url
            })
        }
    }
}
