/*
 * Starts TVPlayerLayout2Activity for a channel list and picks how the list is passed according to
 * its size.
 */
package app.player

import android.content.Context
import android.content.Intent
import app.media.util.AppUtils
import com.evrevo.xtreamplayeranddownloader.database.Channel
import com.evrevo.xtreamplayeranddownloader.database.ChannelsSerializer
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity

abstract class PlayerLauncher2 {
    companion object {
        @JvmStatic
        fun launchPlayer(
            context: Context?,
            list: ArrayList<Channel>,
            position: Int,
            parentCategoryId: String
        ) {
            val channelCount = list.size
            // Below 1100 channels, the list is serialized into a Bundle and passed as an extra;
            // for example, 1099 channels go in the bundle, while 1100 take the static path below.
            if (channelCount < 1100) {
                // Without a context, nothing is launched and the list is not stored anywhere.
                if (context != null) {
                    val bundle = ChannelsSerializer.toBundle(list)
                    AppUtils.launchActivity(
                        context,
                        TVPlayerLayout2Activity::class.java,
                        Pair("position", position),
                        Pair("parentCategoryId", parentCategoryId),
                        Pair("", bundle)
                    )
                    return
                }
                return
            }
            // Large lists are handed over through a static field instead of the extras
            val intent = Intent()
            intent.putExtra("position", position)
            intent.putExtra("parentCategoryId", parentCategoryId)
            // Marks this launch as one whose channels were placed in pendingChannels rather than
            // in the extras.
            intent.putExtra("KEY_IS_BIG_LIST", true)
            // A copy is stored, so later changes to the caller's list do not reach this field; it
            // is set even when context is null and no activity starts.
            TVPlayerLayout2Activity.pendingChannels = ArrayList(list)
            if (context != null) {
                intent.setClass(context, TVPlayerLayout2Activity::class.java)
                context.startActivity(intent)
            }
        }
    }
}
