/*
 * Lets the tab list be reordered by dragging rows vertically, with swiping off. Each move swaps
 * two entries in the activity's tabs, tells the adapter, then saves the whole list.
 */
package app.listeners

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.settings.SettingCustomizeTabsActivity
import java.util.Collections

/** Reorders the tab list by dragging a row up or down; the new order is stored at once. */
class TabDragCallback(val activity: SettingCustomizeTabsActivity) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    /**
     * With long-press off, a drag starts only when startDrag is called on the ItemTouchHelper.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // Each step past one neighbour swaps one pair, so dragging row 0 to 2 swaps 0↔1, then 1↔2.
        Collections.swap(activity.tabs, from, to)
        activity.myRecyclerViewAdapter.notifyItemMoved(from, to)
        // Saved on every step, so the stored order already matches if the drag stops early.
        activity.prefStore().saveTabItems(activity.tabs)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
