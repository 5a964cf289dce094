package app.player

import android.os.Handler
import android.os.Message
import android.view.View

/**
 * Kind 0: the close icon on the top bar of the live player's channel list, which closes it. Kind 1:
 * the message callback of the live player's layout-1 handler, whose only messages (1001, 1002) are
 * removed, never sent; it leaves every message to the handler.
 */
class MoreSheetAction(private val target: Any, private val kind: Int) : View.OnClickListener, Handler.Callback {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as ChannelListFragment2).dismiss()
        }
    }

    override fun handleMessage(msg: Message): Boolean = false
}
