package app.adapters

import android.view.View
import com.evrevo.xtreamplayeranddownloader.business.parser.M3UItem
import com.evrevo.xtreamplayeranddownloader.chromecast.CastUtils
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream

/**
 * The cast URL Playlist.getTVPlayUrlChromeCast hands back. Kind 0: the live channel tapped in a
 * channel row while a Cast session is connected is loaded on the Cast device under its name and
 * logo.
 */
class CastUrlCallback(private val kind: Int, private val stream: LiveTvStream?, private val view: View) : (String) -> Unit {
    override fun invoke(url: String) {
        when (kind) {
            // The row's stream is there when the tap reached here (StreamClickListener branch 6).
            0 -> CastUtils.watchLiveOnChromeCast(view.context, M3UItem.from(stream!!).also { it.itemUrl = url })
        }
    }
}
