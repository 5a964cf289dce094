/*
 * Handles long presses on three kinds of rows, chosen by type. Types 0 and 1 open a
 * StreamActionsSheet for the stream at the holder's current adapter position, with an
 * UpdateCallback of the same type that saves the change and refreshes that row. Any other type
 * toggles a radio station's favorite flag, persists it in a background coroutine, refreshes the
 * station row and shows a message. The press is consumed unless the holder has no position.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.database.MovieStream
import com.evrevo.xtreamplayeranddownloader.radio.RadioStation
import com.evrevo.xtreamplayeranddownloader.radio.StationsActivity
import app.media.util.ItemHolder
import app.media.util.ChannelUtils
import app.media.util.SheetLauncher
import app.radio.RemoveFavoriteAction
import app.radio.AddFavoriteAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemLongClickListener(
    val holder: Any,
    val adapter: Any,
    val position: Int,
    val type: Int,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        when(type) {
            0 -> {
                holder as ItemHolder
                // The item is read, and the callback gets its position, at the holder's current
                // adapterPosition.
                val pos: Int = holder.adapterPosition
                // NO_POSITION means the holder no longer maps to an item, so the press is left
                // unconsumed and no sheet opens.
                if (pos == RecyclerView.NO_POSITION) return false
                adapter as StreamListAdapter
                val item = adapter.streams[pos]
                val bt = StreamActionsSheet()
                // Type 0 makes UpdateCallback cast the adapter to StreamListAdapter and refresh
                // this same row after the sheet reports a change.
                bt.callback = UpdateCallback(v, adapter, pos, 0)
                bt.item = item
                SheetLauncher.show(bt, v.context, "more_sheet")
                // The row is rebound as soon as the sheet is shown, before any change is made.
                adapter.notifyItemChanged(pos)
            }
            1 -> {
                holder as RecyclerView.ViewHolder
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return false
                adapter as MovieListAdapter
                val item = adapter.movies[pos] as MovieStream
                val bt = StreamActionsSheet()
                bt.callback = UpdateCallback(v, adapter, pos, 1)
                bt.item = item
                SheetLauncher.show(bt, v.context, "more_sheet")
                adapter.notifyItemChanged(pos)
            }
            else -> {

                val holder = holder as RadioStation

                adapter as StationsActivity

                // The flag is flipped in memory before the coroutine starts, so the row rebound
                // below already shows the new state while the database write runs later on
                // Dispatchers.IO.
                if (holder.isFavorite) {
                    if (holder.isFavorite) {
                        holder.isFavorite = false

                        CoroutineScope(Dispatchers.IO).launch(block = RemoveFavoriteAction(adapter,holder,null))
                    }
                    // This uses the position fixed when the listener was created, not the holder's
                    // current position used by the other types.
                    adapter.stationAdapter.notifyItemChanged(position)
                    val toastMsg: String = adapter.getString(2131952315)
                    ChannelUtils.showMessage(adapter,toastMsg)
                } else {
                    if (!holder.isFavorite) {
                        holder.isFavorite = true

                        CoroutineScope(Dispatchers.IO).launch(block = AddFavoriteAction(adapter,holder,null))
                    }
                    adapter.stationAdapter.notifyItemChanged(position)
                    ChannelUtils.showNotice(adapter, adapter.getString(2131951654))
                }
            }
        }
        // Both sheet-opening branches and the favorite toggle consume the event.
        return true
    }
}
