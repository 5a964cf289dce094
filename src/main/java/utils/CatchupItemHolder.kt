/*
 * Binds both kinds of catch-up entry into one item_catchup row layout, choosing by the item's
 * runtime type. A CatchupItem row passes clicks to DispatchClickListener together with the adapter
 * and this holder. A LiveTvStream row starts ProgramsCatchupActivity with the stream packed as a
 * bundle.
 */
package utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.catchup.ui.CatchupListAdapter
import app.media.util.AppUtils
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.catchup.ProgramsCatchupActivity
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import lists.CatchupItem
import navigation.Pair2
import unnamed.DispatchClickListener

/** A row of the catch-up lists: a category with archive (name, channel count) or one of its channels. */
class CatchupItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val name: TextView = itemView.findViewById(R.id.tv_name)
    val count: TextView = itemView.findViewById(R.id.tv_count)

    /** A category opens its channels (DispatchClickListener action 2), a channel its programmes. */
    fun bind(item: Any?, adapter: CatchupListAdapter) {
        // Any other item, null included, sets nothing. A reused holder then keeps the previous
        // row's texts and click listener.
        when (item) {
            is CatchupItem -> {
                name.text = item.categoryName
                count.text = item.count.toString()
                itemView.setOnClickListener(DispatchClickListener(2, adapter, this))
            }
            is LiveTvStream -> {
                name.text = item.name
                // Cleared so that a holder recycled from a category row shows no stale count.
                count.text = ""
                // The lambda captures this item, so each bind replaces the listener with one for
                // the current stream.
                itemView.setOnClickListener {
                    AppUtils.startActivity(it.context, ProgramsCatchupActivity::class.java, Pair2("", item.toBundle()))
                }
            }
        }
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup) =
            CatchupItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_catchup, parent, false))
    }
}
