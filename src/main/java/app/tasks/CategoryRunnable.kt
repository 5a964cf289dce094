package app.tasks

import androidx.recyclerview.widget.RecyclerView

/**
 * Posted by the live players' channel-list adapters for the selected row after a bind: kind 17 (a
 * category row) and 23 (a channel row) give that row the focus, so a remote's focus starts there.
 */
class CategoryRunnable(private val kind: Int, private val holder: RecyclerView.ViewHolder, private val adapter: RecyclerView.Adapter<*>) : Runnable {
    override fun run() {
        when (kind) {
            17, 23 -> holder.itemView.requestFocus()
        }
    }
}
