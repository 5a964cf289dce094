/*
 * Routes a row click to category or channel handling, chosen by type. A category click reports the
 * category and moves the adapter's selection. A channel click calls onChannelSelected and then
 * selectPosition when its number differs from ChannelState.selectedNum, and onChannelReselected
 * otherwise.
 */
package app.adapters

import android.view.View
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import app.state.ChannelState

/**
 * For type 0, context is a CategoryAdapter and adapter its BindingViewHolder. For any other type,
 * context is the clicked LiveTvStream and adapter the LiveChannelAdapter.
 */
class ItemClickListener(
    val context: Any,
    val adapter: Any,
    val position: Int,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        var pos: Int
        when(type) {
            0 -> {
                context as CategoryAdapter
                adapter as BindingViewHolder
                context.apply {
                    // The category comes from the holder's current adapterPosition, but the new
                    // selection uses the position captured at bind time.
                    val oldPosition = adapter.adapterPosition
                    onCategoryClick.invoke(categories[oldPosition])
                    // The old value is saved first so that both rows rebind; moving the selection
                    // from 2 to 5 refreshes rows 2 and 5.
                    val previousSelectedNew: Int = selectedPosition
                    selectedPosition = position
                    notifyItemChanged(previousSelectedNew)
                    notifyItemChanged(selectedPosition)
                }
            }
            else -> {
                context as LiveTvStream
                if (ChannelState.selectedNum != context.num) {
                    adapter as LiveChannelAdapter
                    pos = position
                    adapter.onChannelSelected(adapter.items,pos,adapter.parentCategoryId)
                    adapter.selectPosition(pos)
                } else {
                    adapter as LiveChannelAdapter
                    pos = position
                    adapter.onChannelReselected(adapter.items,pos,adapter.parentCategoryId)
                }
            }
        }
    }
}
