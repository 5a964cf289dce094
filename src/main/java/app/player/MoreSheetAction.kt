package app.player

import android.view.View

/** Kind 0: the close icon on the top bar of the live player's channel list, which closes it. */
class MoreSheetAction(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as ChannelListFragment2).dismiss()
        }
    }
}
