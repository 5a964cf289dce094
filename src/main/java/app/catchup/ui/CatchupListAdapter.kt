package app.catchup.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.Result
import com.evrevo.xtreamplayeranddownloader.databinding.ItemNameBinding
import lists.CatchupItem
import unnamed.DispatchClickListener
import utils.CatchupItemHolder
import utils.SearchItemHolder

/**
 * The newer screens' list of mixed items. The movie page's TMDB videos (Result) show their type
 * and open the trailer player on click (DispatchClickListener action 16); the catch-up categories
 * and channels are CatchupItemHolder rows.
 */
@SuppressLint("NotifyDataSetChanged")
class CatchupListAdapter(val items: MutableList<Any> = mutableListOf()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun submitItems(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position] is CatchupItem || items[position] is LiveTvStream) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 1) CatchupItemHolder.create(parent)
        else SearchItemHolder(ItemNameBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is Result && holder is SearchItemHolder) {
            holder.binding.tvName.text = item.type
            holder.binding.root.setOnClickListener(DispatchClickListener(16, this, holder))
        }
        if (holder is CatchupItemHolder) holder.bind(item, this)
    }
}
