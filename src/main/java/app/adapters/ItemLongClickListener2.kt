/*
 * Handles a long press on a list row in one of three ways, chosen by the type code. For 0 (series)
 * and 1 (live TV) it reads the row's current adapter position and looks up that item in the
 * adapter. It then shows a stream actions bottom sheet whose update callback gets the view,
 * adapter, position and a code (2 or 3). Any other type forwards the position to a click callback.
 * Holder and adapter are untyped and cast per case, so a mismatched pair throws
 * ClassCastException.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.media.util.AppUtils
import app.playlist.add.ClickCallback
import app.playlist.add.ClickableViewHolder
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.SeriesStream

class ItemLongClickListener2(private val type: Int, private val holder: Any, private val adapter:Any): View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
       when(type){
           0->{
               //series actions
               val viewHolder=holder as RecyclerView.ViewHolder
               // The position is read at press time, not at bind time, so it follows any moves
               // made since binding. It is -1 once the holder is detached, so the holder must
               // still be bound.
               val position=viewHolder.adapterPosition
               val seriesAdapter=adapter as SeriesAdapter
               val item=seriesAdapter.items[position] as SeriesStream
               val bottomSheet=StreamActionsSheet().apply {
                   callback= UpdateCallback(view,seriesAdapter,position,2)
                   this.item=item
               }
               AppUtils.showBottomSheet(bottomSheet,view.context,"more_sheet")
               // Only the series case rebinds the pressed row here, and it does so right after the
               // sheet is shown.
               seriesAdapter.notifyItemChanged(position)

           }
           1->{
               //livetv actions
               val viewHolder=holder as RecyclerView.ViewHolder
               val position=viewHolder.adapterPosition
               val livetvAdapter=adapter as LiveTvAdapter
               val item=livetvAdapter.items[position] as LiveTvStream
               val bottomSheet=StreamActionsSheet().apply {
                   callback= UpdateCallback(view,livetvAdapter,position,3)
                   this.item=item
               }
               AppUtils.showBottomSheet(bottomSheet,view.context,"more_sheet")

           }
           else->{
               // Here the roles swap: the adapter argument must be the ClickableViewHolder and the
               // holder argument the ClickCallback.
               val pos=(adapter as ClickableViewHolder).adapterPosition
               (holder as ClickCallback).invoke(pos,view)
           }
       }

        // Returning true consumes the long press, so the view does not also deliver a normal click
        // for it.
        return true
    }

}
